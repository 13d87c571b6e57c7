package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for androidx AppCompat's AlertDialog, which no registry here serves: its Builder hands
 * on to the platform's AlertDialog.Builder.
 */
public class AlertDialog
{
	/**
	 * create() here gives the platform AlertDialog, not AppCompat's own AlertDialog class.
	 */
	public static class Builder extends android.app.AlertDialog.Builder
	{
		public Builder(Context pContext)
		{
			super(pContext);
		}
	}
}

package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for androidx Core's ActivityCompat, which no registry here serves: hands on to the
 * platform's permission request.
 */
public class ActivityCompat
{
	public static void requestPermissions(Activity pActivity, String[] pPermissions, int pRequestCode)
	{
		pActivity.requestPermissions(pPermissions, pRequestCode);
	}
}

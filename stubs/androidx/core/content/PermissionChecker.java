package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for androidx Core's PermissionChecker, which no registry here serves: hands on to the
 * platform's permission check.
 */
public final class PermissionChecker
{
	public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;

	/**
	 * Never gives PERMISSION_DENIED_APP_OP, unlike androidx, which also checks the permission's
	 * app op.
	 */
	public static int checkSelfPermission(Context pContext, String pPermission)
	{
		return pContext.checkSelfPermission(pPermission);
	}
}

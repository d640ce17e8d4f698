package com.galdarix.hairy.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * Runtime permission requests with a PermissionResult. The activity passes its
 * onRequestPermissionsResult here (BaseActivity does), which hands the outcome of the pending
 * request with that code to its PermissionResult.
 */
public class PermissionReq {

	private static final SparseArray<PermissionResult> pending = new SparseArray<PermissionResult>();
	private static int nextRequestCode = 0x3000;

	/**
	 * Asks for the permissions not yet granted; when all are granted already, result is told at
	 * once.
	 */
	public static synchronized void request(Activity activity, String[] permissions, PermissionResult result) {
		boolean granted = true;
		if (Build.VERSION.SDK_INT >= 23) {
			for (String permission : permissions) {
				if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
		}
		if (granted) {
			if (result != null) {
				result.onGranted();
			}
			return;
		}
		int requestCode = nextRequestCode++;
		pending.put(requestCode, result);
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionResult result;
		synchronized (PermissionReq.class) {
			result = pending.get(requestCode);
			if (result == null) {
				return;
			}
			pending.remove(requestCode);
		}
		boolean granted = grantResults != null && grantResults.length > 0;
		if (granted) {
			for (int grant : grantResults) {
				if (grant != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
		}
		if (granted) {
			result.onGranted();
		} else {
			result.onDenied();
		}
	}
}

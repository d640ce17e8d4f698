package com.galdarix.hairy.permission;

/**
 * Outcome of a runtime permission request made through PermissionReq.
 */
public interface PermissionResult {

	void onGranted();

	void onDenied();
}

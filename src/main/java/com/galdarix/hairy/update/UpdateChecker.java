package com.galdarix.hairy.update;

import android.app.Activity;

/**
 * Asks the server for a newer version of the app (HRCheckVersion) and offers it.
 */
public class UpdateChecker {

	/**
	 * @param silent true for the automatic check on the main screen (no loading dialog, no
	 *               message when the app is up to date)
	 */
	public static void check(Activity activity, boolean silent) {
		HRCheckVersion.checkVersion(activity, silent);
	}

	/** The check the user asked for in the settings. */
	public static void checkUpdate(Activity activity, boolean silent) {
		HRCheckVersion.checkVersion(activity, silent);
	}
}

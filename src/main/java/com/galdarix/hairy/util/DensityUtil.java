package com.galdarix.hairy.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.galdarix.hairy.application.HRApplication;

/**
 * Sizes in pixels from dp (system display metrics), and the platform and app versions.
 */
public class DensityUtil {

	public static int dpToPx(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(float dp) {
		return dpToPx(dp);
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** The app's version name, "" when unknown. */
	public static String getVersionName() {
		HRApplication app = HRApplication.getApplication();
		if (app == null) {
			return "";
		}
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}

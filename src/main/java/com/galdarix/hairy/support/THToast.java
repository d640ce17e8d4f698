package com.galdarix.hairy.support;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short plain toast used by the ID-scan helpers of this package.
 */
class THToast {

	static void show(Context context, String message) {
		if (context == null || TextUtils.isEmpty(message)) {
			return;
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}

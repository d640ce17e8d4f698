/*
 * Removes the stored device token when push registration is undone and tells the app's own
 * receivers with a broadcast that still carries the id.
 */
package com.galdarix.hairy;

import android.content.Context;
import android.content.Intent;

import com.galdarix.hairy.application.HRApplication;
import com.umeng.message.IUmengUnregisterCallback;

/**
 * Forgets the device token kept by PushRegisterCallback and announces it with a broadcast on
 * HRApplication.callbackReceiverAction (extras "registered" = false, "registrationId").
 */
public class PushUnregisterCallback implements IUmengUnregisterCallback {

	private final HRApplication application;

	public PushUnregisterCallback(HRApplication application) {
		this.application = application;
	}

	@Override
	public void onUnregistered(String registrationId) {
		// Same file and key as PushRegisterCallback, so a later read finds no token.
		application.getSharedPreferences(PushRegisterCallback.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.remove(PushRegisterCallback.KEY_DEVICE_TOKEN).apply();
		Intent intent = new Intent(HRApplication.callbackReceiverAction);
		// Limits delivery to this app's package.
		intent.setPackage(application.getPackageName());
		intent.putExtra("registered", false);
		intent.putExtra("registrationId", registrationId);
		application.sendBroadcast(intent);
	}
}

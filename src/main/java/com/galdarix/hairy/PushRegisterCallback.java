/*
 * Stores the device token handed back by push registration in a private preferences file and tells
 * the app's own receivers through a broadcast.
 */
package com.galdarix.hairy;

import android.content.Context;
import android.content.Intent;

import com.galdarix.hairy.application.HRApplication;
import com.umeng.message.IUmengRegisterCallback;

/**
 * Keeps the device token that push registration returns and announces it with a broadcast on
 * HRApplication.callbackReceiverAction (extras "registered" = true, "registrationId").
 */
public class PushRegisterCallback implements IUmengRegisterCallback {

	/**
	 * Package-visible so PushUnregisterCallback clears the same file and key.
	 */
	static final String PREFS_NAME = "push";
	static final String KEY_DEVICE_TOKEN = "device_token";

	private final HRApplication application;

	public PushRegisterCallback(HRApplication application) {
		this.application = application;
	}

	@Override
	public void onRegistered(String registrationId) {
		application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_DEVICE_TOKEN, registrationId).apply();
		Intent intent = new Intent(HRApplication.callbackReceiverAction);
		// setPackage keeps the broadcast inside this app.
		intent.setPackage(application.getPackageName());
		intent.putExtra("registered", true);
		intent.putExtra("registrationId", registrationId);
		application.sendBroadcast(intent);
	}
}

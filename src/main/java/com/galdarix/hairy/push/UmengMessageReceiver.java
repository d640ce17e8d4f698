package com.galdarix.hairy.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the click on a push notification (extras "messageId" and "url") and hands it to the
 * screen registered in iUmengCallBack (the home page sets itself there).
 */
public class UmengMessageReceiver extends BroadcastReceiver {

	/** The screen that handles notification clicks. */
	public interface IUmengCallBack {
		void iNotifiyClickMessage(String messageId, String url);
	}

	public static IUmengCallBack iUmengCallBack;

	@Override
	public void onReceive(Context context, Intent intent) {
		IUmengCallBack callBack = iUmengCallBack;
		if (callBack != null && intent != null) {
			callBack.iNotifiyClickMessage(intent.getStringExtra("messageId"), intent.getStringExtra("url"));
		}
	}
}

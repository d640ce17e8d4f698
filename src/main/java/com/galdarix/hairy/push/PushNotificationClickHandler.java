package com.galdarix.hairy.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galdarix.hairy.ui.home.LogoActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * Clicks on push notifications, set on the PushAgent by HRApplication. Opening the app, a URL or
 * a named activity is left to the base; a custom action opens the launcher screen with the
 * message's extras, its link (extra "target") as the intent's data, which the launcher screen
 * follows, and its custom payload (extra "custom").
 */
public class PushNotificationClickHandler extends UmengNotificationClickHandler {

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		Intent intent = new Intent(context, LogoActivity.class);
		if (msg.extra != null) {
			for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
			if (msg.extra.containsKey("target")) {
				intent.setData(Uri.parse(msg.extra.get("target")));
			}
		}
		intent.putExtra("custom", msg.custom);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

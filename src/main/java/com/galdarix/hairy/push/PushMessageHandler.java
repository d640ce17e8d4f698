package com.galdarix.hairy.push;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Push messages set on the PushAgent by HRApplication. Notification messages are shown by the
 * base; a custom message is shown the same way when it carries a text, and dropped otherwise.
 */
public class PushMessageHandler extends UmengMessageHandler {

	@Override
	public void dealWithCustomMessage(Context context, UMessage msg) {
		if (!TextUtils.isEmpty(msg.text)) {
			dealWithNotificationMessage(context, msg);
		}
	}
}

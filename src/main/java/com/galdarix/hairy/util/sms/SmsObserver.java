package com.galdarix.hairy.util.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the SMS inbox while a verification code is awaited: each new message's text goes to
 * the callback (on the thread that made this observer). Without permission to read messages it
 * stays silent.
 */
public class SmsObserver extends ContentObserver {

	private static final Uri SMS_URI = Uri.parse("content://sms/");
	private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");

	private final Context context;
	private final Handler handler;
	private long lastMessageId = -1;
	private boolean registered;

	public SmsObserver(Context context, SmsResponseCallback callback) {
		this(context, new SmsHandler(callback));
	}

	private SmsObserver(Context context, SmsHandler handler) {
		super(handler);
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.handler = handler;
	}

	public void registerSMSObserver() {
		if (registered) {
			return;
		}
		try {
			context.getContentResolver().registerContentObserver(SMS_URI, true, this);
			registered = true;
		} catch (RuntimeException e) {
			// no SMS provider on this device
		}
	}

	public void unregisterSMSObserver() {
		if (!registered) {
			return;
		}
		context.getContentResolver().unregisterContentObserver(this);
		registered = false;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(INBOX_URI, new String[] {"_id", "body"}, null, null,
					"date desc");
			if (cursor != null && cursor.moveToFirst()) {
				long id = cursor.getLong(0);
				String body = cursor.getString(1);
				if (id != lastMessageId && body != null) {
					lastMessageId = id;
					handler.obtainMessage(0, body).sendToTarget();
				}
			}
		} catch (RuntimeException e) {
			// no permission to read messages
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}

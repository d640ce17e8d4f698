package com.galdarix.hairy.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.model.api.event.StatEvent;
import com.umeng.analytics.MobclickAgent;

/**
 * Short messages on screen from anywhere (calls from other threads are passed to the main
 * thread), and the screens' statistics events, which go to the analytics agent.
 */
public class ToastUtils {

	public static void show(String message) {
		show(message, Toast.LENGTH_SHORT);
	}

	public static void show(int resId) {
		HRApplication app = HRApplication.getApplication();
		if (app != null) {
			show(app.getString(resId), Toast.LENGTH_SHORT);
		}
	}

	public static void show(final String message, final int duration) {
		final HRApplication app = HRApplication.getApplication();
		if (app == null || TextUtils.isEmpty(message)) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(app, message, duration).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(app, message, duration).show();
				}
			});
		}
	}

	public static void showToast(String message, int duration) {
		show(message, duration);
	}

	public static void shortToast(Context context, String message) {
		if (context == null || TextUtils.isEmpty(message)) {
			show(message);
			return;
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Records the statistics event (nothing is shown).
	 */
	public static void show(StatEvent event) {
		if (event != null) {
			trackEvent(event.getCode());
		}
	}

	/**
	 * Records the statistics event eventId with a label, e.g. the tab a user looked at.
	 */
	public static void show(String eventId, String label) {
		HRApplication app = HRApplication.getApplication();
		if (app == null || TextUtils.isEmpty(eventId)) {
			return;
		}
		MobclickAgent.onEvent(app, eventId, label);
	}

	/**
	 * Records the statistics event eventId.
	 */
	public static void trackEvent(String eventId) {
		HRApplication app = HRApplication.getApplication();
		if (app == null || TextUtils.isEmpty(eventId)) {
			return;
		}
		MobclickAgent.onEvent(app, eventId);
	}

	public static void track(String eventId) {
		trackEvent(eventId);
	}

	public static void onEvent(String eventId) {
		trackEvent(eventId);
	}
}

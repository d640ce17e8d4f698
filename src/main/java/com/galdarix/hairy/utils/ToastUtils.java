package com.galdarix.hairy.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galdarix.hairy.application.HRApplication;

/**
 * Short messages on screen from anywhere, on the application context; calls from other threads
 * are passed to the main thread.
 */
public class ToastUtils {

	public static void show(String message) {
		show(message, Toast.LENGTH_SHORT);
	}

	public static void show(final String message, final int duration) {
		final HRApplication app = HRApplication.getApplication();
		if (app == null || message == null) {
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
}

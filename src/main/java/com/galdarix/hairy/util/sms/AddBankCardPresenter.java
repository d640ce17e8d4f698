package com.galdarix.hairy.util.sms;

import android.app.Activity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads verification codes from incoming SMS while a code screen is open: start() (or
 * register()) begins watching the inbox, stop() (unregister()) ends it; the 4 to 8 digit code
 * of a new message goes to the screen.
 */
public class AddBankCardPresenter implements SmsResponseCallback {

	private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)");

	private final AddBankCardView view;
	private final SmsObserver observer;

	public AddBankCardPresenter(Activity activity, AddBankCardView view) {
		this.view = view;
		this.observer = new SmsObserver(activity, this);
	}

	public void start() {
		observer.registerSMSObserver();
	}

	public void stop() {
		observer.unregisterSMSObserver();
	}

	public void register() {
		start();
	}

	public void unregister() {
		stop();
	}

	@Override
	public void onCallbackSmsContent(String content) {
		String code = extractCode(content);
		if (code != null) {
			deliver(code);
		}
	}

	/** Hands code to the screen. */
	protected void deliver(String code) {
		if (view != null) {
			view.fillVerifyCode(code);
			view.setVerificationCode(code);
		}
	}

	/** The first run of 4 to 8 digits in text, or null. */
	public static String extractCode(String text) {
		if (text == null) {
			return null;
		}
		Matcher m = CODE.matcher(text);
		return m.find() ? m.group(1) : null;
	}
}

/*
 * Runs a countdown that shows remaining whole seconds on a TextView and locks that view and an
 * EditText while running. toStart sets the running flag, disables both views and starts the timer;
 * onFinish clears the flag and re-enables them.
 */
package com.galdarix.hairy.util;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

	private boolean isRuning = false;
	private TextView tvTake;
	private EditText etPhone;

	public TimeCount(TextView tvTake, EditText etPhone, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.tvTake = tvTake;
		this.etPhone = etPhone;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, e.g. 59500 ms shows "59秒".
		tvTake.setText(millisUntilFinished / 1000 + "秒");
	}

	public boolean isRuning() {
		return isRuning;
	}

	/**
	 * Returns the same flag as isRuning.
	 */
	public boolean isRunning() {
		return isRuning;
	}

	public void toStart() {
		isRuning = true;
		tvTake.setText("60秒");
		tvTake.setEnabled(false);
		etPhone.setEnabled(false);
		start();
	}

	@Override
	public void onFinish() {
		isRuning = false;
		tvTake.setEnabled(true);
		tvTake.setText("重新获取");
		etPhone.setEnabled(true);
	}

}

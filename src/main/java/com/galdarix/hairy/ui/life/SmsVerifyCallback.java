/*
 * On the cashier's result, confirms the top-up with a toast and closes the page with RESULT_OK.
 * The pay mode is not used.
 */
package com.galdarix.hairy.ui.life;

import android.app.Activity;
import android.widget.Toast;

import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.cashier.HRCashierDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The top-up was paid: the page closes.
 */
class SmsVerifyCallback implements HRCashierDialog.OnResultCallback {

	private final HRTelephoneFareRechargeFragment fragment;

	SmsVerifyCallback(HRTelephoneFareRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String payMode) {
		ToastUtils.show("充值成功", Toast.LENGTH_SHORT);
		PageCloser.close(fragment, Activity.RESULT_OK);
	}
}

package com.galdarix.hairy.ui.life;

import android.widget.Toast;

import com.galdarix.hairy.ui.cashier.HRCashierDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The transfer to the payment account was paid: the transfer page closes.
 */
class TransferVerifyCallback implements HRCashierDialog.OnResultCallback {

	private final HRTransferToKJTFragment fragment;

	TransferVerifyCallback(HRTransferToKJTFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String payMode) {
		ToastUtils.show("转账成功", Toast.LENGTH_SHORT);
		TransferCallback.closeTransferPage(fragment);
	}
}

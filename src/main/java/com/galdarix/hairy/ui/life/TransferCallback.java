package com.galdarix.hairy.ui.life;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.cashier.HRCashierDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The transfer to the bank card was paid: the transfer page closes.
 */
class TransferCallback implements HRCashierDialog.OnResultCallback {

	private final HRTransferToBankCardFragment fragment;

	TransferCallback(HRTransferToBankCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String payMode) {
		ToastUtils.show("转账成功", Toast.LENGTH_SHORT);
		closeTransferPage(fragment);
	}

	/** Closes the transfer page the form is a tab of (or the form itself when it stands alone). */
	static void closeTransferPage(HRBaseFragment form) {
		Fragment parent = form.getParentFragment();
		PageCloser.close(parent instanceof HRBaseFragment ? (HRBaseFragment) parent : form, Activity.RESULT_OK);
	}
}

package com.galdarix.hairy.ui.common;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The pay password typed into HRDialogFragment is right: the listener gets it and the dialog
 * closes. A wrong one leaves the dialog open with the server's message.
 */
class PayPasswordCallback extends BaseCallBack<Object> {

	private final HRDialogFragment dialog;
	private final String password;

	PayPasswordCallback(HRDialogFragment dialog, Context context, LoadingDialog loadingDialog, String password) {
		super(context, loadingDialog);
		this.dialog = dialog;
		this.password = password;
	}

	@Override
	protected void onSuccess(Object body) {
		if (dialog.confirmListener != null) {
			dialog.confirmListener.onConfirm(password);
		}
		dialog.dismissAllowingStateLoss();
	}
}

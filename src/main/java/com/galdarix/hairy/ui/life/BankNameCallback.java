package com.galdarix.hairy.ui.life;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardInfoBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The bank of the card number: shown, and the card can be transferred to.
 */
class BankNameCallback extends BaseCallBack<GetBankCardInfoBodyModel> {

	private final HRTransferToBankCardFragment fragment;

	BankNameCallback(HRTransferToBankCardFragment fragment, Context context, LoadingDialog dialog) {
		super(context, dialog);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(GetBankCardInfoBodyModel info) {
		BankCardInfoCallback.show(fragment, info);
	}
}

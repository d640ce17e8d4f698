package com.galdarix.hairy.ui.life;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardInfoBodyModel;

/**
 * The card's bank, looked up while typing: shown, and the card can be transferred to.
 */
class BankCardInfoCallback extends BaseCallBack<GetBankCardInfoBodyModel> {

	private final HRTransferToBankCardFragment fragment;

	BankCardInfoCallback(HRTransferToBankCardFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(GetBankCardInfoBodyModel info) {
		show(fragment, info);
	}

	static void show(HRTransferToBankCardFragment fragment, GetBankCardInfoBodyModel info) {
		if (info == null || !fragment.isAdded()) {
			return;
		}
		fragment.bankCardInfo = info;
		fragment.bankNameText.setText(info.bankName);
		fragment.onCheckedChanged(fragment.agreementCheckBox, fragment.agreementCheckBox.isChecked());
	}
}

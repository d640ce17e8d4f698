package com.galdarix.hairy.ui.life;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardInfoBodyModel;

/**
 * The card's bank, looked up while typing: shown, and the card can be transferred to.
 */
class BankCardInfoCallback extends BaseCallBack<GetBankCardInfoBodyModel> {

	private final HRTransferToBankCardFragment fragment;
	/** The number looked up: the field's when the lookup starts. */
	private final String cardNumber;

	BankCardInfoCallback(HRTransferToBankCardFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
		this.cardNumber = fragment.cardNumberHelper.getNumber();
	}

	@Override
	protected void onSuccess(GetBankCardInfoBodyModel info) {
		// The bank of a number that has been changed since is not shown for the new one.
		if (cardNumber.equals(fragment.cardNumberHelper.getNumber())) {
			show(fragment, info);
		}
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

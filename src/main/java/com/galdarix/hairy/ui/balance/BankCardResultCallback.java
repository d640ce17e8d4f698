/*
 * Applies a card chosen in the picker to WithDrawActivity: stores its id and bank code, redraws
 * the card row and requests that card's withdrawal limit.
 */
package com.galdarix.hairy.ui.balance;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.model.GetBankCardListBodyModel;
import com.galdarix.hairy.net.HarNet.LoadingType;
import com.galdarix.hairy.ui.base.FragmentResultCallback;

class BankCardResultCallback implements FragmentResultCallback {
	BankCardClickListener listener;

	BankCardResultCallback(BankCardClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// Nothing changes unless the picker returns RESULT_OK with an Intent; the card model is
		// read from its "result" extra.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				GetBankCardListBodyModel bankModel = (GetBankCardListBodyModel) data
						.getSerializableExtra("result");
				listener.activity.bankcardId = bankModel.bankcardId;
				listener.activity.display(bankModel);
				listener.activity.bankCode = bankModel.bankCode;
				// The limit query runs after bankcardId is set, so it asks about the new card; its
				// reply is handled by FundLimitListener.
				listener.activity.queryCardLimit(listener.activity.bankcardId,
						listener.activity.withdrawType, LoadingType.SYSTEMLOADING);
			}
		}
	}
}

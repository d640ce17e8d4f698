/*
 * Opens the bank-card picker when the card row is tapped, passing the current card id. The picked
 * card comes back through BankCardResultCallback.
 */
package com.galdarix.hairy.ui.balance;

import android.os.Bundle;
import android.view.View;

import com.galdarix.hairy.util.Utils;

class BankCardClickListener implements View.OnClickListener {
	final WithDrawActivity activity;

	BankCardClickListener(WithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Utils.toEvent(activity.mthis, "balance_016");
		BankCardDialogFragment bf = new BankCardDialogFragment();
		Bundle bundle = new Bundle();
		// The id starts as an empty string and is only filled once a card has been loaded.
		bundle.putString("cardId", activity.bankcardId);
		bf.setArguments(bundle);
		bf.setFragmentResultCallback(new BankCardResultCallback(this));
		bf.showAllowingStateLoss(activity.mthis);
	}
}

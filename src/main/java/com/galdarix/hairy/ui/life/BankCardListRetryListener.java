package com.galdarix.hairy.ui.life;

import android.view.View;

/**
 * Retry of the history card list: it loads again.
 */
class BankCardListRetryListener implements View.OnClickListener {

	private final HRHistoryBankCardListSelectFragment fragment;

	BankCardListRetryListener(HRHistoryBankCardListSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadBankCards();
	}
}

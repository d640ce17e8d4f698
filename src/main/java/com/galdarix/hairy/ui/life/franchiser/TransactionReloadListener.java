package com.galdarix.hairy.ui.life.franchiser;

import android.view.View;

/**
 * Retry of the transaction list: it loads again.
 */
class TransactionReloadListener implements View.OnClickListener {

	private final HRFranchiserTransactionListFragment fragment;

	TransactionReloadListener(HRFranchiserTransactionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadRecords();
	}
}

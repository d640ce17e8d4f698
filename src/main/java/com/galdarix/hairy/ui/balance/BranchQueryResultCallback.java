/*
 * Takes the password dialog's result on the path where no branch was needed and starts the
 * withdrawal with the entered password, reaching the activity through two listener links.
 */
package com.galdarix.hairy.ui.balance;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.ui.base.FragmentResultCallback;

class BranchQueryResultCallback implements FragmentResultCallback {
	BranchQueryCallback listener;

	BranchQueryResultCallback(BranchQueryCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				listener.listener.activity.withdraw(data.getStringExtra("CheckBankBalancePwd"));
			}
		}
	}
}

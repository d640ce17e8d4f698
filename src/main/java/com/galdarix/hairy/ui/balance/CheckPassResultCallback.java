/*
 * Takes the password dialog's result when a branch is already chosen and starts the withdrawal
 * with it; a cancel or a missing Intent leaves the screen as it is.
 */
package com.galdarix.hairy.ui.balance;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.ui.base.FragmentResultCallback;

class CheckPassResultCallback implements FragmentResultCallback {
	WithdrawClickListener listener;

	CheckPassResultCallback(WithdrawClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				listener.activity.withdraw(data.getStringExtra("CheckBankBalancePwd"));
			}
		}
	}
}

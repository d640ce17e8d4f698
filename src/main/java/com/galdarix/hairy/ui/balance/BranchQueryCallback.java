/*
 * Receives the answer from Utils.queryNeedBankBranch, which is asked on a withdraw tap. If a
 * branch is needed, the activity shows the branch section and disables the button until a branch
 * is chosen. Otherwise it asks for the payment password and withdraws through
 * BranchQueryResultCallback.
 */
package com.galdarix.hairy.ui.balance;

import android.view.View;

import com.framework.util.Util;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.util.Utils;

class BranchQueryCallback implements Utils.IQueryNeedBankBranch {
	WithdrawClickListener listener;

	BranchQueryCallback(WithdrawClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void needBranch(boolean result, String bankcode) {
		if (result) {
			// 去联行号
			listener.activity.isOpen = true;
			listener.activity.ll_open.setVisibility(View.VISIBLE);
			listener.activity.btn.setEnabled(false);
			Util.showTip(listener.activity.mthis, "需要输入分支行信息");
		} else {
			listener.activity.isOpen = false;
			HRBaseDialogFragment cf = new CheckPassDialogFragment();
			cf.setFragmentResultCallback(new BranchQueryResultCallback(this));
			cf.showAllowingStateLoss(listener.activity.mthis);
		}
	}
}

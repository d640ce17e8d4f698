/*
 * Checks a withdraw tap in this order: a required branch is chosen, and the amount is present,
 * well formed, non-zero, not above the balance and not above limitMoney. Each failed check shows a
 * tip and stops. A passing tap then asks the server whether a branch is needed if none is chosen,
 * or opens the password dialog directly.
 */
package com.galdarix.hairy.ui.balance;

import android.view.View;
import android.widget.Toast;

import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.util.Utils;

class WithdrawClickListener implements View.OnClickListener {
	final WithDrawActivity activity;

	WithdrawClickListener(WithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Utils.toEvent(activity.mthis, "balance_014");
		// isOpen is set by a branch-needed answer, so repeat taps stop here until a branch is
		// picked.
		if (activity.isOpen && activity.branchModel == null) {
			Util.showTip(activity.mthis, "需要选择分支行信息", Toast.LENGTH_SHORT);
			return;
		}

		String withdraw = activity.et_price.getText().toString();

		if (StringUtils.isEmpty(withdraw)) {
			Util.showTip(activity.mthis, "请输入提现金额");
			return;
		}
		if (!StringUtils.isMoneyValid(activity.mthis, withdraw)) {
			Util.showTip(activity.mthis, "金额格式不正确", Toast.LENGTH_SHORT);
			return;
		}

		boolean flag = false;
		// 不能输入0
		flag = (StringUtils.toDouble(withdraw) == 0.0);
		if (flag) {
			Util.showTip(activity.mthis, "提取金额有误", Toast.LENGTH_SHORT);
			return;
		}

		if (StringUtils.toDouble(withdraw) > StringUtils
				.toDouble(activity.balance)) {
			Util.showTip(activity.mthis, "余额不足", Toast.LENGTH_SHORT);
			return;
		}

		// A negative limitMoney skips this check; e.g. with a limit of 500, an amount of "600" is
		// rejected.
		if (activity.limitMoney >= 0
				&& StringUtils.toFloat(withdraw) > activity.limitMoney) {
			Util.showTip(activity.mthis, "不能高于限额");
			return;
		}

		if (activity.branchModel == null) {
			Utils.queryNeedBankBranch(activity.mthis, activity.bankcardId,
					withdraw, new BranchQueryCallback(this));
		} else {
			HRBaseDialogFragment cf = new CheckPassDialogFragment();
			cf.setFragmentResultCallback(new CheckPassResultCallback(this));
			cf.showAllowingStateLoss(activity.mthis);
		}
	}
}

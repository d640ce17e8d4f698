package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.model.AvailableCouponItemModel;
import com.framework.widget.ShowCustomDialog;
import com.framework.util.Util;
import com.framework.util.StringUtils;

 /**
  * Click handler for the dialog's buy button. It keeps the owning fragment given at construction.
  */
 class BuyClickListener implements View.OnClickListener {
	
	HRPayDialogFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1542, 1543});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	BuyClickListener(HRPayDialogFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Checks the amount against the minimum, what is left of the product, the single-purchase
		// limit and the chosen coupon's threshold, then asks for confirmation before buying.
		Utils.toEvent(fragment.getActivity(), "purchase_004");
		String money = fragment.et_price.getText().toString().trim();
		if (StringUtils.isEmpty(money)) {
			Util.showTip(fragment.getActivity(), "请输入投资金额");
			return;
		}
		if (!money.matches("\\d+(\\.\\d{1,2})?") || StringUtils.toDouble(money) <= 0) {
			Util.showTip(fragment.getActivity(), "金额格式不正确");
			return;
		}
		double amount = StringUtils.toDouble(money);
		// The minimum applies unless less than it is left, when the rest must be bought whole.
		if (fragment.ke >= fragment.qi && amount < fragment.qi) {
			Util.showTip(fragment.getActivity(), "起投金额为" + fragment.qi + "元");
			return;
		}
		if (fragment.ke > 0 && fragment.ke < fragment.qi && amount < fragment.ke) {
			Util.showTip(fragment.getActivity(), "剩余可投金额" + StringUtils.formatThousand(fragment.ke) + "元需一次投完");
			return;
		}
		if (fragment.ke > 0 && amount > fragment.ke) {
			Util.showTip(fragment.getActivity(), "投资金额不能超过剩余可投金额" + StringUtils.formatThousand(fragment.ke) + "元");
			return;
		}
		if (fragment.max > 0 && amount > fragment.max) {
			Util.showTip(fragment.getActivity(), "单笔最高投资" + StringUtils.formatThousand(fragment.max) + "元");
			return;
		}
		AvailableCouponItemModel ticket = HRPayDialogFragment.getInvestTicket(fragment);
		if (ticket != null && amount < ticket.minPayment) {
			Util.showTip(fragment.getActivity(), "投资满" + ticket.minPayment + "元才能使用该理财券");
			return;
		}
		ShowCustomDialog.getInstance(fragment.getActivity(), "确认投资", "本次投资" + money + "元",
				"取消", "确认", new BuyConfirmListener(this, money));
	}
}

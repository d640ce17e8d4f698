/*
 * Turns the withdrawal-limit reply for the chosen card into the limit label, the amount hint, the
 * indicator icon and the activity's limitMoney. A leftCount of "-1" means there is no count limit,
 * so only the amount limit is shown; any other count is added to the label. A negative leftLimit
 * hides the amount part. The hint offers the smaller of the balance and leftLimit.
 */
package com.galdarix.hairy.ui.balance;

import android.view.View;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.galdarix.hairy.model.GetFundLimitBodyModel;
import com.galdarix.hairy.model.GetFundoutLimitResponseModel;

class FundLimitListener implements OnGetBinListener {
	final WithDrawActivity activity;

	FundLimitListener(WithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetBinError(String msg) {
		// On a network error only the label is cleared; the icon and the hint keep what an earlier
		// reply set.
		activity.tv_bank_limit.setText("");
	}

	@Override
	public void onGet(int percent) {

	}

	@Override
	public void onGetFinish(String bt) {
		GetFundoutLimitResponseModel gr = JsonUtil.fromJson(bt,
				new FundLimitResponseType(this));

		if (gr != null && gr.status == 0) {
			activity.tv_bank_limit.setText("");
			GetFundLimitBodyModel gb = gr.body;
			if (gb != null) {
				activity.tv_bank_limit.setVisibility(View.VISIBLE);
				if ("-1".equals(gb.leftCount)) { // "-1"表示无限制
					double dm = StringUtils.toDouble(gb.leftLimit);
					if (dm >= 0) {
						activity.imgLight.setVisibility(View.VISIBLE);
						// Example: balance "800" with leftLimit "500" gives a hint of 500 in
						// thousands format, while balance "300" shows the raw balance string.
						if (StringUtils.toDouble(activity.balance) > dm) {
							activity.et_price.setHint("本次最多可提现"
									+ StringUtils.formatThousand(dm) + "元");
						} else {
							activity.et_price.setHint("本次最多可提现"
									+ activity.balance + "元");
						}
						activity.tv_bank_limit
								.setText("限额"
										+ StringUtils
												.formatThousand(StringUtils
														.toFloat(gb.leftLimit))
										+ "元");
					} else {
						activity.tv_bank_limit.setVisibility(View.GONE);
						activity.imgLight.setVisibility(View.GONE);
					}
				} else {
					double dm = StringUtils.toDouble(gb.leftLimit);
					if (dm >= 0) {
						if (StringUtils.toDouble(activity.balance) > dm) {
							activity.et_price.setHint("本次最多可提现"
									+ StringUtils.formatThousand(dm) + "元");
						} else {
							activity.et_price.setHint("本次最多可提现"
									+ activity.balance + "元");
						}
						activity.tv_bank_limit
								.setText("限额"
										+ StringUtils
												.formatThousand(StringUtils
														.toFloat(gb.leftLimit))
										+ "元 限制提现" + gb.leftCount + "次");
						activity.imgLight.setVisibility(View.VISIBLE);
					} else {
						activity.tv_bank_limit
								.setText("限制提现" + gb.leftCount + "次");
						activity.imgLight.setVisibility(View.GONE);
					}
				}

				// When isMoneyValid rejects leftLimit, limitMoney keeps its earlier value
				// (starting at 0), and WithdrawClickListener checks amounts against that value.
				if (StringUtils.isMoneyValid(activity.mthis, gb.leftLimit)) {
					activity.limitMoney = StringUtils.toFloat(gb.leftLimit);
				}
			} else {
				activity.tv_bank_limit.setVisibility(View.GONE);
			}
		} else {
			activity.tv_bank_limit.setText("");
			activity.imgLight.setVisibility(View.GONE);
		}
	}
}

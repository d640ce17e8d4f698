package com.galdarix.hairy.ui.fund;

import android.view.View;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.InLimitResponseModel;

class InLimitCallback implements OnGetBinListener {
	final FundMainActivity activity;

	InLimitCallback(FundMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetBinError(String msg) {
		// Shares the loading layout with fund info, so a limit failure also shows the exception
		// view.
		activity.loadingLayout.showExceptionView();
	}

	@Override
	public void onGet(int percent) {
	}

	@Override
	public void onGetFinish(String bt) {
		InLimitResponseModel responseModel = JsonUtil.fromJson(bt,
				new InLimitTypeReference(this));
		// The banner is touched only when status is 0 and limitAmount is non-null. Other responses
		// leave its visibility unchanged.
		if (responseModel != null && responseModel.status == 0
				&& responseModel.body.limitAmount != null) {
			// Parses as a decimal number after trimming, so a value such as "5000.00" is accepted. Zero
			// still shows the banner; only negatives hide it.
			if (Double.parseDouble(responseModel.body.limitAmount.trim()) >= 0) {
				activity.llt_yellow_item.setVisibility(View.VISIBLE);
				activity.tv_fund_limit
						.setText("天天聚申购单日最高为"
								+ responseModel.body.limitAmount
								+ "元,如超限您可使用银行卡直接购买理财");
			} else {
				activity.llt_yellow_item.setVisibility(View.GONE);
			}
		}
	}
}

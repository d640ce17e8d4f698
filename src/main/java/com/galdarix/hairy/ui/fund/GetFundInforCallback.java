/*
 * Handles the queryMyFund response for FundMainActivity. It parses the JSON, stops on a null
 * model, an error status or a missing body, and otherwise fills the activity's views and chart.
 */
package com.galdarix.hairy.ui.fund;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.model.FundRateList;
import com.galdarix.hairy.model.GetFundInforBodyModel;
import com.galdarix.hairy.model.GetFundInforResponseModel;

class GetFundInforCallback implements OnGetBinListener {
	final FundMainActivity activity;

	GetFundInforCallback(FundMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetBinError(String msg) {
		// The exception view's retry button calls loadData again.
		activity.loadingLayout.showExceptionView();
	}

	@Override
	public void onGet(int percent) {
	}

	@Override
	public void onGetFinish(String bt) {
		final GetFundInforResponseModel model = JsonUtil.fromJson(bt,
				new GetFundInforTypeReference(this));
		// On failure, the loading view is not hidden here and isFirst stays true. Only a model
		// with a non-zero status shows its message.
		if (model == null || model.status != 0) {
			if (model != null && model.status != 0) {
				Util.showTip(activity.mthis,
						model.message, Toast.LENGTH_SHORT);
			}
			return;
		}
		GetFundInforBodyModel fundInfor = model.body;
		if (fundInfor == null) {
			return;
		}
		// Cleared only once a body arrives, so later reloads run without the full-page loader.
		activity.isFirst = false;
		activity.loadingLayout.hideLoadingView();
		activity.currFundInfor = fundInfor;
		activity.tvFundProvider.setText(fundInfor.fundCorp);// 基金公司
		activity.initText(fundInfor.fundAsset);// 基金统计信息

		FundRateList rl = null;
		// The list must be non-null, because size() is called on it directly.
		if (fundInfor.fundRateList.size() > 0) {
			rl = fundInfor.fundRateList.get(0);
		}
		if (rl != null) {
			// The per-million figure is read from element 0 before initLineChart reverses the
			// list.
			activity.tvWfProfit.setText(""
					+ StringUtils.formatDouble(
							StringUtils.toDouble(rl.benefitPerMillon),
							"###,###,###,##0.0000"));
		}
		activity.initLineChart(fundInfor.fundRateList);
	}
}

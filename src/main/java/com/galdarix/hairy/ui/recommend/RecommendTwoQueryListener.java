/*
 * Receives the current accelerate plan requested by HRRecommendTwoFragment and writes it into that
 * fragment's views and adapter.
 */
package com.galdarix.hairy.ui.recommend;

import android.view.View;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.AccelerateCurrentPlanBody;
import com.galdarix.hairy.model.AccelerateCurrentPlanResponseModel;

import java.math.BigDecimal;

class RecommendTwoQueryListener implements OnGetBinListener {

	HRRecommendTwoFragment fragment;

	RecommendTwoQueryListener(HRRecommendTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGet(int i) {

	}

	/**
	 * Shows the plan: the cash it earns when a friend is invited (accBenefit yuan, accDays days at
	 * accRate) and the investments it accelerates; with none accelerated, the empty panel and the
	 * invest button.
	 */
	@Override
	public void onGetFinish(String binData) {
		if (fragment.getActivity() == null)
			return;
		AccelerateCurrentPlanResponseModel model = JsonUtil.fromJson(binData, new RecommendTwoResponseType(this));
		if (model == null || model.status != 0) {
			// Shows the exception view with the server message, or with null when parsing failed.
			fragment.loading_layout.showExceptionView(model == null ? null : model.message);
			return;
		}
		AccelerateCurrentPlanBody body = model.body;
		fragment.textView_rule.setText(body.activityRule);
		// Two decimals in the default locale; e.g. accBenefit 12.5 gives 12.50.
		fragment.textView_award.setText(String.format("%.2f", body.accBenefit));
		// accRate is read as decimal text and moved two places into a whole percent. For example,
		// 0.085 becomes 8.5, which intValue truncates to 8, so 30 days shows 30天年化收益8%.
		fragment.textView_desc.setText(body.accDays + "天年化收益" + new BigDecimal(String.valueOf(body.accRate)).movePointRight(2).intValue() + "%");
		if (body.selectedInvest == null || body.selectedInvest.isEmpty()) {
			fragment.linearLayout_empty.setVisibility(View.VISIBLE);
			// With nothing accelerated, the invest button panel is shown together with the empty
			// panel.
			fragment.linearLayout_invest.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
		} else {
			fragment.linearLayout_empty.setVisibility(View.GONE);
			fragment.linearLayout_invest.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.mAdapter.setDatas(body.selectedInvest);
			fragment.mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onGetBinError(String arg0) {

	}

}

/*
 * Receives the recommend query sent by HRRecommendOneFragment.initData and writes the result
 * straight into that fragment's views and adapter.
 */
package com.galdarix.hairy.ui.recommend;

import android.view.View;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.recommend.RecommendBodyModel;
import com.galdarix.hairy.model.recommend.RecommendResponseModel;

import java.util.List;

class RecommendOneQueryListener implements OnGetBinListener {

	HRRecommendOneFragment fragment;

	RecommendOneQueryListener(HRRecommendOneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGet(int i) {
		if (fragment.getActivity() == null)
			return;
	}

	/**
	 * Shows the activity rule and the running invitation activities, or the empty panel.
	 */
	@Override
	public void onGetFinish(String binData) {
		// The reply can arrive after the fragment has left its activity; then nothing is touched.
		if (fragment.getActivity() == null)
			return;
		RecommendResponseModel model = JsonUtil.fromJson(binData, new RecommendOneResponseType(this));
		if (model == null || model.status != 0) {
			// A failed parse or a non-zero status hands the server message, or null, to the
			// loading layout's exception view.
			fragment.loading_layout.showExceptionView(model == null ? null : model.message);
			return;
		}
		List<RecommendBodyModel> activities = model.body == null ? null : model.body.recommendActivities;
		// A missing body clears the rule and falls through to the empty panel.
		fragment.textView_rule.setText(model.body == null ? "" : model.body.activityRule);
		if (activities == null || activities.isEmpty()) {
			fragment.linearLayout_empty.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
		} else {
			fragment.linearLayout_empty.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			// The list is passed as is and redrawn by notifyDataSetChanged.
			fragment.mAdapter.setDatas(activities);
			fragment.mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onGetBinError(String arg0) {

	}

}

package com.galdarix.hairy.ui.recommend;

import com.framework.net.OnGetBinListener;

/**
 * Receives the current accelerate plan reply for HRRecommendTwoFragment and holds the fragment it
 * serves.
 */
class RecommendTwoQueryListener implements OnGetBinListener {

	HRRecommendTwoFragment fragment;

	RecommendTwoQueryListener(HRRecommendTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGet(int i) {

	}

	@Override
	public void onGetFinish(String binData) {

	}

	@Override
	public void onGetBinError(String arg0) {

	}

}

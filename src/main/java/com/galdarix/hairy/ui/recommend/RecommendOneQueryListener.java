package com.galdarix.hairy.ui.recommend;

import com.framework.net.OnGetBinListener;

/**
 * Callback for the recommend query; holds the fragment it serves.
 */
class RecommendOneQueryListener implements OnGetBinListener {

	HRRecommendOneFragment fragment;

	RecommendOneQueryListener(HRRecommendOneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGet(int i) {
		// A null activity means the fragment is detached, so the reply stops here.
		if (fragment.getActivity() == null)
			return;
	}

	@Override
	public void onGetFinish(String binData) {

	}

	@Override
	public void onGetBinError(String arg0) {

	}

}

package com.galdarix.hairy.ui.recommend;

import android.content.Intent;
import android.view.View;

import com.galdarix.hairy.ui.accelerator.HRAcceleratorActivity;

/**
 * Opens the accelerator (HRAcceleratorActivity) from the invest button, using the fragment's
 * activity as the intent context.
 */
class RecommendTwoInvestClickListener implements View.OnClickListener {

	HRRecommendTwoFragment fragment;

	RecommendTwoInvestClickListener(HRRecommendTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(),
				HRAcceleratorActivity.class));
	}

}

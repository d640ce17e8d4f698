/*
 * Starts GodLogicHolyCrap's REGISTER flow from the debug screen when clicked.
 */
package com.galdarix.hairy.ui.base;

import android.view.View;

import com.galdarix.hairy.support.GodLogicHolyCrap;

import java.util.HashMap;
import java.util.Map;

/**
 * the click Listener for 
 * @com.galdarix.hairy.ui.base.HRDebugActivity
 */
class RecommendClickListener implements View.OnClickListener {
	final HRDebugActivity activity;

	RecommendClickListener(HRDebugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// The flow gets isVisibleSkip = true. initAuth registers the callback before runGod starts
		// the flow with the activity's mthis.
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("isVisibleSkip", true);
		GodLogicHolyCrap.getInstance().initAuth(GodLogicHolyCrap.GodLogic.REGISTER, new RecommendAuthCallback(this));
		GodLogicHolyCrap.getInstance().runGod(activity.mthis, data);
	}

}

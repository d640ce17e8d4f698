/*
 * Handles taps on the title bar's right button of the fund screen. It first reports the Pfund_036
 * event through Utils.toEvent, then starts FundHistoryActivity from the activity.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;
import android.view.View;

import com.framework.widget.HRTitleView;
import com.galdarix.hairy.util.Utils;

class FundHistoryClickListener implements
		HRTitleView.OnRightBtnClickListener {
	final MyFundActivity activity;
	FundHistoryClickListener(MyFundActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRBtnClick(View v) {
		Utils.toEvent(activity.mthis, "Pfund_036");
		Intent intent = new Intent(activity.mthis, FundHistoryActivity.class);
		activity.startActivity(intent);
	}
}

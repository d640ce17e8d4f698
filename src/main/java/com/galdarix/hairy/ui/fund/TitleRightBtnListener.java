/*
 * Handles the right title button on the transfer-out screen by opening FundHistoryActivity without
 * extras, using the activity's context.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Intent;
import android.view.View;

import com.framework.widget.HRTitleView;

class TitleRightBtnListener implements HRTitleView.OnRightBtnClickListener {

	final FundOutActivity outer;

	TitleRightBtnListener(FundOutActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onRBtnClick(View v) {
		Intent intent = new Intent(outer.mthis, FundHistoryActivity.class);
		outer.startActivity(intent);
	}
}

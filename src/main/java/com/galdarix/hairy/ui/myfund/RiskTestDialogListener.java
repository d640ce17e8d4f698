/*
 * Handles the buttons of the risk grade dialog opened from the fund screen. The left button starts
 * RiskTestActivity with "againRisk" set to true. The right button does nothing here.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;

import com.framework.widget.ShowCustomDialogNoTitle;
import com.galdarix.hairy.ui.RiskTest.RiskTestActivity;

class RiskTestDialogListener implements ShowCustomDialogNoTitle.ShowListener {

	final MyFundActivity activity;
	RiskTestDialogListener(MyFundActivity activity){
		this.activity = activity;
	}
	@Override
	public void showRight() {
	
	}

	@Override
	public void showLeft() {
		// 重新测评
		Intent intent = new Intent(activity.mthis, RiskTestActivity.class);
		intent.putExtra("againRisk", true);
		activity.startActivity(intent);
	}
}

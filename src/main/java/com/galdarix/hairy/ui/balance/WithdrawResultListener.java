/*
 * Handles the withdrawal reply. Status 0 opens the result screen with the body and closes this
 * activity. Status 1124 switches the screen to branch entry and shows the server message, so the
 * next tap must pick a branch.
 */
package com.galdarix.hairy.ui.balance;

import android.content.Intent;
import android.view.View;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.PayResultResponseModel;

class WithdrawResultListener implements OnGetBinListener {
	final WithDrawActivity activity;

	WithdrawResultListener(WithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetBinError(String msg) {
	}

	@Override
	public void onGet(int percent) {

	}

	@Override
	public void onGetFinish(String bt) {
		PayResultResponseModel gr = JsonUtil.fromJson(bt,
				new PayResultResponseType(this));
		// A null parse, a network error or any other status leaves the screen unchanged and shows
		// no tip.
		if (gr != null) {
			if (gr.status == 0) {
				Intent intent = new Intent(activity.mthis, HRPayResultActivity.class);
				intent.putExtra("result", gr.body);
				activity.startActivity(intent);
				activity.finish();
			} else if (gr.status == 1124) {
				activity.ll_open.setVisibility(View.VISIBLE);
				activity.isOpen = true;
				activity.btn.setEnabled(false);
				Util.showTip(activity.mthis, gr.message);
			}
		}
	}
}

/*
 * Shows the fee for a quick withdrawal, taken from the reply to the fee query sent by
 * WithDrawActivity.freeforWithdraw.
 */
package com.galdarix.hairy.ui.balance;

import android.view.View;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.FreeDrawResponseModel;

class FreeWithdrawListener implements OnGetBinListener {
	final WithDrawActivity activity;

	FreeWithdrawListener(WithDrawActivity activity) {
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
		FreeDrawResponseModel gr = JsonUtil.fromJson(bt,
				new FreeWithdrawResponseType(this));
		// A null parse leaves the fee line as it was. A non-zero status hides it, while status 0
		// shows the body as an amount in yuan, e.g. body 2 shows 快速提现收费: 2元.
		if (gr != null) {
			if (gr.status == 0) {
				activity.tv_service_money.setVisibility(View.VISIBLE);
				activity.tv_service_money.setText("快速提现收费: " + gr.body + "元");
			} else {
				activity.tv_service_money.setVisibility(View.GONE);
			}
		}
	}
}

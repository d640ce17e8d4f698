/*
 * Handles the account summary reply requested by loadingFundInfo. On status 0 the body is stored
 * in the activity and passed to initData, which fills the header and then reloads the list. A
 * non-zero status shows the server message.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.MyFundResponseModel;

class FundInfoCallback implements OnGetBinListener {
	final MyFundActivity activity;

	FundInfoCallback(MyFundActivity activiy) {
		this.activity = activiy;
	}

	@Override
	public void onGetBinError(String errorMessage) {

	}

	@Override
	public void onGet(int percent) {

	}

	@Override
	public void onGetFinish(String json) {
		MyFundResponseModel result = JsonUtil.fromJson(
				json, new FundInfoType(this));
		if (result != null && result.status == 0) {
			activity.fundInfo = result.body;
			// initData reads the summary back from the "fundInfo" extra. A null body still gets
			// there, and then only the list is reloaded.
			Intent intent = new Intent();
			intent.putExtra("fundInfo", activity.fundInfo);
			activity.initData(intent);
		} else if (result != null) {
			Util.showTip(activity.mthis, result.message);
		}
	}
}

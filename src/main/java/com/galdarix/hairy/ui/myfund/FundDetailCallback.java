/*
 * Handles the reply to the fund detail request made when a row of the fund list is tapped. The
 * JSON is parsed into a detail model. On status 0 with a body, the record screen opens with that
 * model and the fund name. A non-zero status shows the server message. A null result, errors and
 * progress are ignored.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.MyfundListResponseBody;
import com.galdarix.hairy.model.fund.MyFundDetailBodyModel;
import com.galdarix.hairy.model.fund.MyFundDetailResponseModel;

class FundDetailCallback implements OnGetBinListener {
	final MyFundActivity activity;
	final MyfundListResponseBody fund;

	FundDetailCallback(MyFundActivity activity,
			MyfundListResponseBody fund) {
		this.activity = activity;
		this.fund = fund;
	}

	@Override
	public void onGetBinError(String error) {

	}

	@Override
	public void onGet(int rate) {

	}

	@Override
	public void onGetFinish(String json) {
		MyFundDetailResponseModel result = JsonUtil
				.fromJson(json,
						new FundDetailType(
								this));
		if (result != null && result.status == 0) {
			if (result.body != null) {
				MyFundDetailBodyModel body = result.body;
				// The tapped row's fund code is copied into the detail model, so the record screen
				// receives it inside the "id" extra.
				body.fundCode = fund.fundCode;
				Intent intent = new Intent(activity.mthis,
						HRFunRecordActivity.class);
				intent.putExtra("id", body);
				intent.putExtra("name", fund.fundName);
				activity.startActivity(intent);
			}
		} else if (result != null) {
			Util.showTip(activity.mthis, result.message);
		}
	}
}

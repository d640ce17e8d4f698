/*
 * Handles the fund detail reply for a tapped history row. It parses the reply and, on status 0
 * with a body, opens HRFunRecordActivity with the body under "id" and the fund name under "name".
 * A non-zero status shows the server message. A reply that cannot be parsed, or a success without
 * a body, does nothing.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.fund.FundHoldPositionItem;
import com.galdarix.hairy.model.fund.MyFundDetailBodyModel;
import com.galdarix.hairy.model.fund.MyFundDetailResponseModel;

class FundHistoryActivity$1 implements OnGetBinListener {
	final FundHistoryActivity activity;
	final FundHoldPositionItem fund;
	FundHistoryActivity$1( FundHistoryActivity activity, FundHoldPositionItem fund) {
		this.activity = activity;
		this.fund = fund;
	}

	@Override
	public void onGetBinError(String err) {
	}

	@Override
	public void onGet(int n) {
	}

	@Override
	public void onGetFinish(String json) {
		MyFundDetailResponseModel result = JsonUtil.fromJson(json,
				new FundHistoryActivity$1$1(this));
		if (result != null && result.status==0) {
			if (result.body != null) {
				MyFundDetailBodyModel id = result.body;
				// The body gets the tapped row's fund code before it is put into the intent.
				id.fundCode = fund.fundCode;
				Intent intent = new Intent(activity.mthis, HRFunRecordActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("name", fund.fundName);
				activity.startActivity(intent);
			}
		} else if (result != null) {
			Util.showTip(activity.mthis, result.message);
		}
	}
}

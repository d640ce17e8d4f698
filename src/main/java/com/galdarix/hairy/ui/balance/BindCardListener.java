/*
 * Handles the reply to the bound-card query that WithDrawActivity sends on create and on retry.
 * The JSON is parsed into a card list. On status 0 the first card becomes the active card and its
 * limit is queried; otherwise a tip shows the server message.
 */
package com.galdarix.hairy.ui.balance;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.GetBankCardListResponseModel;
import com.galdarix.hairy.net.HarNet;

class BindCardListener implements OnGetBinListener {
	final WithDrawActivity activity;

	BindCardListener(WithDrawActivity activity) {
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
		GetBankCardListResponseModel gm = JsonUtil.fromJson(bt,
				new BindCardResponseType(this));
		if (gm != null) {
			if (gm.status == 0) {
				// An empty or missing list on status 0 leaves the card fields at their defaults
				// and shows nothing.
				if (gm.body != null && gm.body.size() > 0) {
					GetBankCardListBodyModel bankModel = gm.body.get(0);
					activity.bankcardId = bankModel.bankcardId;
					activity.bankCode = bankModel.bankCode;
					activity.display(bankModel);
					activity.queryCardLimit(activity.bankcardId,
							activity.withdrawType, HarNet.LoadingType.SYSTEMLOADING);
				}
			} else {
				Util.showTip(activity.mthis, gm.message);
			}
		} else {
			// Reached when parsing returns null; the tip asks the user to try again later.
			Util.showTip(activity.mthis, "数据解析失败,请稍后再试!");
		}
	}
}

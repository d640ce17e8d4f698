/*
 * Parses the bound-card list reply and writes the result straight into FundAccountSureActivity's
 * fields. On a status-0 reply with at least one card, it replaces bankCardList, preselects the
 * first card and redraws the list. On any other status it shows the server's message.
 */
package com.galdarix.hairy.ui.myfund.fundopenaccount;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.GetBankCardListResponseModel;

import org.codehaus.jackson.type.TypeReference;

// 获取银行卡列表接口 。
class BankCardListListener  implements OnGetBinListener {
	final FundAccountSureActivity activity;

	BankCardListListener(FundAccountSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetFinish(String bt) {
		GetBankCardListResponseModel gbc = JsonUtil.fromJson(bt, new TypeReference<GetBankCardListResponseModel>() {
		});
		// A reply that fails to parse (gbc is null) is ignored silently, as are transport errors
		// in onGetBinError.
		if (gbc != null && gbc.status == 0) {

			if (gbc.body != null && gbc.body.size() >= 1) {
				activity.bankCardList = gbc.body;
				// Index 0 matches the adapter's default selectItem of 0, so the checked row and
				// tempBank agree before any tap.
				activity.tempBank = activity.bankCardList.get(0);
				activity.bankCardAdapter.notifyDataSetChanged();
			}

		} else if (gbc != null) {
			Util.showTip(activity.mthis, gbc.message);
		}
	}

	@Override
	public void onGetBinError(String msg) {

	}

	@Override
	public void onGet(int percent) {

	}
}

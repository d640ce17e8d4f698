/*
 * Shows the bank card tied to the redeem screen once the bank-list request returns. The JSON reply
 * is parsed into a response model. On status 0 with a non-empty body, the first card's bank name
 * and number tail are written into the activity's tv_where. Any other status, or an empty body,
 * shows the server message as a toast. Error and progress callbacks do nothing.
 */
package com.galdarix.hairy.ui.myfund;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.fund.FunBankBodyModel;
import com.galdarix.hairy.model.fund.FundBankResponseModel;

/**
 * 
 * @ClassName: BankQueryListener
 * @Description: 获取银行卡列表方法listener
 * 
 */
class BankQueryListener implements OnGetBinListener {
	final HRFunBackActivity activity;

	BankQueryListener(HRFunBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetBinError(String error) {
	}

	@Override
	public void onGet(int percent) {
	}

	@Override
	public void onGetFinish(String bt) {
		// A null result means the reply could not be parsed, and then no UI change is made.
		FundBankResponseModel response = JsonUtil.fromJson(bt, new BankQueryResultType(this));
		if (response != null) {
			if (response.status == 0 && response.body != null && response.body.size() > 0) {
				FunBankBodyModel rmodel = response.body.get(0);
				if (rmodel != null) {
					// A null card number still prints the label, as "bankName(尾号)" with an empty
					// tail.
					String where = "";
					if (rmodel.bankCardNo == null) {
						where = "";
					} else {
						where = rmodel.bankCardNo;
					}
					activity.tv_where.setText(rmodel.bankName + "(" + "尾号" + where + ")");
				}
			} else {
				Util.showTip(activity.mthis, response.message, Toast.LENGTH_SHORT);
			}
		}
	}
}

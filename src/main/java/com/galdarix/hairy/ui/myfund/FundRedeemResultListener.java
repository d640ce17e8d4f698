/*
 * Parses the redeem reply and decides where the user goes next. On status 0, if Utils.isKy is
 * false, the cannot-redeem dialog is shown. Otherwise the trade result screen opens with the order
 * id, the redeem query type, the share amount and the request sequence. Status 13036 also shows
 * that dialog, and any other status shows the server message. Nothing happens if the activity or
 * its context is null, or if the reply does not parse.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.fund.FundBackResponseModel;
import com.galdarix.hairy.util.Utils;

/**
 * 
 * @ClassName: FundRedeemResultListener
 * @Description: 基金赎回方法Listener
 * 
 */
class FundRedeemResultListener implements OnGetBinListener {
	FundRedeemPassCallback callback;

	FundRedeemResultListener(FundRedeemPassCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onGetBinError(String error) {
	}

	@Override
	public void onGet(int percent) {
	}

	@Override
	public void onGetFinish(String bt) {
		FundBackResponseModel response = JsonUtil.fromJson(bt, new FundRedeemResultType(this));
		// Every UI step below needs the activity and its mthis context, so both are checked first.
		if (callback.activity != null && callback.activity.mthis != null) {
			if (response != null) {
				if (response.status == 0) {
					boolean isKy = Utils.isKy(callback.activity.mthis); // 检测是否可用
					if (!isKy) {
						HRFunBackDialogFragment fragment = new HRFunBackDialogFragment();
						fragment.show(callback.activity.getSupportFragmentManager(),
								"HRFunBackDialogFragment");
						// Returning here keeps the result screen from opening on top of the
						// dialog.
						return;
					}
					// The redeem result is the trade result screen of type "B" (赎回).
					Intent intent = new Intent(callback.activity.mthis, HRSubscribeResultActivity.class);
					// A null body gives an empty order id instead of a null pointer failure.
					intent.putExtra("orderId", response.body == null ? "" : response.body.orderId);
					intent.putExtra("queryType", HRSubscribeResultActivity.QUERY_TYPE_REDEEM);
					intent.putExtra("isFromRecord", false);
					intent.putExtra("backfen", callback.backfen); // 赎回份额
					// This is the value FundRedeemPassCallback wrote just before sending this
					// request.
					intent.putExtra("requestSeq", callback.activity.requestSeq);
					callback.activity.startActivity(intent);
				} else {
					// This status gets the same dialog as an unavailable success, not a toast.
					if (response.status == 13036) {
						HRFunBackDialogFragment fragment = new HRFunBackDialogFragment();
						fragment.show(callback.activity.getSupportFragmentManager(),
								"HRFunBackDialogFragment");
						return;
					}
					Util.showTip(callback.activity.mthis, response.message, Toast.LENGTH_SHORT);
				}
			}
		}
	}
}

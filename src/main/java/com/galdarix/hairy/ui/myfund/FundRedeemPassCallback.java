/*
 * Takes the password from CheckPassDialog and, when the network check passes, sends the redeem
 * request for the activity's fund id and chosen share amount. FundRedeemResultListener handles the
 * reply.
 */
package com.galdarix.hairy.ui.myfund;

import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.CheckPassDialog;

/**
 * 基金赎回方法类
 * 
 * @ClassName: FundRedeemPassCallback
 * @Description: 基金赎回方法类
 * 
 */
class FundRedeemPassCallback implements CheckPassDialog.IPassCallBack {
	final HRFunBackActivity activity;
	final String backfen;

	FundRedeemPassCallback(HRFunBackActivity activity, String backfen) {
		this.activity = activity;
		this.backfen = backfen;
	}

	@Override
	public void iPass(String passWord) {
		// backfen is the raw trimmed input. It is reformatted by formatThousandTwo before being
		// sent.
		String fene = StringUtils.formatThousandTwo(StringUtils.toDouble(backfen));
		if (Util.CheckNetwork(activity.mthis)) {
			// The sequence is the current millis followed by a random 0–100, for example millis
			// 123 with random 0.42 giving "12342". It is stored on the activity so the result
			// screen gets the same value.
			activity.requestSeq = "" + System.currentTimeMillis() + Math.round(Math.random() * 100);
			HRApi.fundRedeem(activity.mthis, activity.id, fene, passWord, activity.requestSeq, new FundRedeemResultListener(this));
		}
	}
}

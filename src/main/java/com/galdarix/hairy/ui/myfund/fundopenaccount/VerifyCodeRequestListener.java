/*
 * Handles the reply to the SMS-code request sent by the next button. On status 0 it opens
 * CheckVerifyCodeDialogFragment with the selected card's id and phone. It then maps the dialog's
 * result to this activity's result and finishes the activity. Otherwise it shows the server's or
 * the network's message.
 */
package com.galdarix.hairy.ui.myfund.fundopenaccount;

import android.content.Intent;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

import org.codehaus.jackson.type.TypeReference;

class VerifyCodeRequestListener implements OnGetBinListener {
	final FundAccountSureActivity activity;

	VerifyCodeRequestListener(FundAccountSureActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onGetFinish(String bt) {

		BaseResponseModel mtr = JsonUtil.fromJson(bt, new TypeReference<BaseResponseModel>() {
		});

		if (mtr != null && mtr.status == 0) {
			// 验证短信是否有效接口

			HRBaseDialogFragment hf = new CheckVerifyCodeDialogFragment();

			// tempBank is read when the reply arrives, so a card tapped after pressing next is the
			// one passed.
			hf.addValues("bankcardId", activity.tempBank.bankcardId); // 银行卡id
			hf.addValues("bankPhone", activity.tempBank.bankPhone); // 手机号码

			hf.setFragmentResultCallback(new FragmentResultCallback() {

				@Override
				public void onFragmentResult(int requestCode, int resultCode, Intent data) {

					// Request 10 with result 20 finishes with result 50. Request 10 with result 40
					// finishes with result 40 and the card id as an extra. Any other pair leaves
					// the activity open.
					if (requestCode == 10 && resultCode == 20) {
						// 开户该银行卡成功。
						activity.setResult(50);
						activity.finish();
						return;
					}
					if (requestCode == 10 && resultCode == 40) {
						Intent intent = new Intent();
						intent.putExtra("bankcardId", activity.tempBank.bankcardId);
						activity.setResult(40, intent);
						activity.finish();

					}
				}
			});
			// The values and the callback are committed before the dialog is shown.
			hf.commitAddValues();
			hf.showAllowingStateLoss(activity);

		} else if (mtr != null) {
			Util.showTip(activity.mthis, mtr.message);
		}
	}

	@Override
	public void onGetBinError(String msg) {
		Util.showTip(activity.mthis, msg);
	}

	@Override
	public void onGet(int percent) {

	}
}

package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.common.CashierActivity;
import com.galdarix.hairy.model.BuyResponseModel;
import com.framework.util.Util;
import com.framework.util.JsonUtil;
import android.content.Intent;
import android.app.Activity;
import com.framework.net.OnGetBinListener;

 /**
  * Receives the result of HRApi.buy. All three callbacks reach the dialog through fragment.
  */
 class BuyCallback implements OnGetBinListener {
	
	HRPayDialogFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1518, 1519, 1520, 1521});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	BuyCallback(HRPayDialogFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onGet(int code) {
	}

	@Override
	public void onGetFinish(String mBin) {
		// An order placed (status 0) goes on to the cashier with the order's fields and closes the
		// pay dialog; otherwise the server's message shows and the dialog stays.
		BuyResponseModel mtr = JsonUtil.fromJson(mBin, new BuyResponseType(this));
		Activity activity = fragment.getActivity();
		if (mtr == null || activity == null) {
			return;
		}
		if (mtr.status == 0L && mtr.body != null) {
			Intent intent = new Intent(activity, CashierActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("voucherNo", mtr.body.voucherNo);
			intent.putExtra("ssoToken", mtr.body.ssoToken);
			intent.putExtra("annualizedRate", mtr.body.annualizedRate);
			intent.putExtra("title", mtr.body.bidTitle);
			intent.putExtra("investPeriod", mtr.body.investPeriod);
			intent.putExtra("investAmount", mtr.body.investAmount);
			intent.putExtra("ljcAmount", mtr.body.ljcAmount);
			intent.putExtra("id", mtr.body.bidId);
			intent.putExtra("tzqUse", mtr.body.lcqAmout + "");
			activity.startActivity(intent);
			fragment.dismissAllowingStateLoss(Activity.RESULT_OK, intent);
		} else {
			Util.showTip(activity, mtr.message);
		}
	}

	@Override
	public void onGetBinError(String errorMsg) {
	}

}

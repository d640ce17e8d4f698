package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.HomeResponseModel;
import com.framework.util.StringUtils;
import com.framework.util.JsonUtil;
import com.framework.net.OnGetBinListener;

 /**
  * Receives the result of HRApi.home_v2, which is requested only when max is not positive.
  */
 class HomeCallback implements OnGetBinListener {
	
	HRPayDialogFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1690, 1691, 1692, 1693});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	HomeCallback(HRPayDialogFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onGet(int code) {
	}

	@Override
	public void onGetFinish(String mBin) {
		// With no purchase limit, the limit line shows the account's available balance.
		HomeResponseModel response = JsonUtil.fromJson(mBin, new HomeResponseType(this));
		if (response == null || response.status != 0L || response.body == null
				|| response.body.userAsset == null) {
			return;
		}
		double available = response.body.userAsset.availableBalance;
		fragment.balance = String.valueOf(available);
		if (fragment.tv_limit != null) {
			fragment.tv_limit.setText(StringUtils.formatThousand(available));
		}
	}

	@Override
	public void onGetBinError(String errorMsg) {
	}

}

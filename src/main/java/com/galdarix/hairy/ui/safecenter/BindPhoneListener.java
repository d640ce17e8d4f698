/*
 * Handles the server reply to a bind-phone request started by HRBindMobilePhoneActivity.bindPhone.
 * The JSON body is parsed into a BaseResponseModel, where status 0 means success: the success
 * toast is shown, the account is refreshed, the number is stored in the cached user entity and the
 * screen closes with RESULT_OK. A non-zero status shows the server message, a null parse result
 * changes nothing, and a transport error shows a generic failure tip.
 */
package com.galdarix.hairy.ui.safecenter;

import android.content.Intent;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.common.AccountStatusCheckWrapper;
import com.galdarix.hairy.util.Utils;

class BindPhoneListener implements OnGetBinListener {
	final HRBindMobilePhoneActivity activity;
	final String phone;

	BindPhoneListener(HRBindMobilePhoneActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onGet(int size) {
	}

	@Override
	public void onGetFinish(String bt) {
		BaseResponseModel t = JsonUtil.fromJson(bt,
				new BindPhoneResponseType(this));
		if (t != null && t.status == 0) {
			try {
				// If the custom toast throws, the catch falls back to a plain tip with the same
				// text, so the user still sees the result.
				activity.toast.show();
			} catch (Exception e) {
				e.printStackTrace();
				Util.showTip(activity.mthis, "绑定成功", Toast.LENGTH_SHORT);
			}
			Utils.checkAccount(activity.mthis, HarNet.LoadingType.NOLOADING, null);
			GetAccountInfoBodyModel entity = HRDBManager.shareManager()
					.getUserEntity();
			if (entity != null) {
				entity.bindPhone = phone;
				HRDBManager.shareManager().saveUserEntity(entity);
			}
			// The account-status check goes on only when the screen was opened without the safe
			// extra.
			if (!activity.safe) {
				AccountStatusCheckWrapper.onPass(-1);
			}

			activity.setResult(HRBindMobilePhoneActivity.RESULT_OK, new Intent());
			activity.finish();
		} else if (t != null && t.status != 0) {
			Util.showTip(activity.mthis, t.message, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onGetBinError(String errorMessage) {
		Util.showTip(activity.mthis, "绑定手机失败，请重试!", Toast.LENGTH_SHORT);
	}
}

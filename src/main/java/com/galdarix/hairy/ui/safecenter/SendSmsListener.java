/*
 * Handles the reply to a request for a verification SMS. Status 0 starts the countdown, confirms
 * the target number and records it as lastPhone, which bindPhone later requires. A non-zero status
 * shows the server message, and a network error ends the countdown so the link becomes available
 * again.
 */
package com.galdarix.hairy.ui.safecenter;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;

class SendSmsListener implements OnGetBinListener {

	final HRBindMobilePhoneActivity activity;
	final String phone;

	SendSmsListener(HRBindMobilePhoneActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onGet(int size) {
	}

	@Override
	public void onGetFinish(String str) {
		BaseResponseModel t = JsonUtil.fromJson(str,
				new SendSmsResponseType(this));
		if (t != null && t.status == 0) {
			activity.timeCount.toStart();
			Util.showTip(activity.mthis, "校验码已发送到您的手机：" + phone, Toast.LENGTH_SHORT);
			// Stored after a successful send only, so a failed send never makes a number
			// acceptable for binding.
			activity.lastPhone = phone;
		} else if (t != null && t.status != 0) {
			Util.showTip(activity.mthis, t.message, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onGetBinError(String errorMessage) {
		// Calling onFinish directly clears isRuning and re-enables the link as "重新获取".
		activity.timeCount.onFinish();
	}

}

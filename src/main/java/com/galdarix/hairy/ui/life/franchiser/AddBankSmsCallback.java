/*
 * Confirms the sent code with a toast and starts the button's countdown.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.content.Context;
import android.widget.Toast;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The code for paying with the new card was sent: the button counts down.
 */
class AddBankSmsCallback extends BaseCallBack<Object> {

	private final HRFranchiserAddBankFragment fragment;

	AddBankSmsCallback(HRFranchiserAddBankFragment fragment, Context context, LoadingDialog dialog) {
		super(context, dialog);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(Object body) {
		// The toast appears even if the fragment has left.
		ToastUtils.show("验证码已发送", Toast.LENGTH_SHORT);
		// The countdown starts only while attached and with a timer present. It does not restart
		// while already running.
		if (fragment.isAdded() && fragment.smsTimer != null && !fragment.smsTimer.running) {
			fragment.smsTimer.startCountdown();
		}
	}
}

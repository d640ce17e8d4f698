/*
 * Passes the created top-up order to the fragment's startSmsVerify.
 */
package com.galdarix.hairy.ui.life;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.PhoneChargeBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The top-up order was made: it is paid through the cashier.
 */
class RechargeCallback extends BaseCallBack<PhoneChargeBodyModel> {

	private final HRTelephoneFareRechargeFragment fragment;

	RechargeCallback(HRTelephoneFareRechargeFragment fragment, Context context, LoadingDialog dialog) {
		super(context, dialog);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(PhoneChargeBodyModel order) {
		// A null order or a detached fragment ends the flow here; no verification starts.
		if (order != null && fragment.isAdded()) {
			fragment.startSmsVerify(order);
		}
	}
}

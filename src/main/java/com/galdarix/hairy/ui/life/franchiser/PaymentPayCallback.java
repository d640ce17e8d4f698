/*
 * Receives the server's result of a payment made with a bound card. It passes that result,
 * together with the request model the fragment keeps, to AddBankPayCallback.openResult.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.FranchiserPaymentResultBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * Paid with a bound card: the result page shows the voucher.
 */
class PaymentPayCallback extends BaseCallBack<FranchiserPaymentResultBodyModel> {

	private final HRFranchiserPaymentFragment fragment;

	PaymentPayCallback(HRFranchiserPaymentFragment fragment, Context context, LoadingDialog dialog) {
		super(context, dialog);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(FranchiserPaymentResultBodyModel result) {
		// This is skipped once the fragment is detached, so no result page opens from a page that
		// is gone.
		if (fragment.isAdded()) {
			AddBankPayCallback.openResult(fragment, fragment.requestModel, result);
		}
	}
}

/*
 * Opens the payment result page after paying with a new card. The request the fragment holds and
 * the server's result are passed as arguments.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.FranchiserPaymentResultBodyModel;
import com.galdarix.hairy.model.api.model.RRSPayRequestModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * Paid with a new card: the result page shows the voucher.
 */
class AddBankPayCallback extends BaseCallBack<FranchiserPaymentResultBodyModel> {

	private final HRFranchiserAddBankFragment fragment;

	AddBankPayCallback(HRFranchiserAddBankFragment fragment, Context context, LoadingDialog dialog) {
		super(context, dialog);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(FranchiserPaymentResultBodyModel result) {
		// Navigation happens only while the form is attached.
		if (fragment.isAdded()) {
			openResult(fragment, fragment.requestModel, result);
		}
	}

	/**
	 * The request is always put under its class name. The result is put only when non-null, so an
	 * empty body leaves the result page without that argument.
	 */
	static void openResult(HRBaseFragment from, RRSPayRequestModel request, FranchiserPaymentResultBodyModel result) {
		HRFranchiserPaymentResultFragment page = new HRFranchiserPaymentResultFragment();
		page.putArgument(RRSPayRequestModel.class.getName(), request);
		if (result != null) {
			page.putArgument(FranchiserPaymentResultBodyModel.class.getName(), result);
		}
		from.pushFragment(page);
	}
}

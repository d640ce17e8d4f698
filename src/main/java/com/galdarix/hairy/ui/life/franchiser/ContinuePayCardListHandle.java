package com.galdarix.hairy.ui.life.franchiser;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.model.RRSPayRequestModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

import java.util.List;

/**
 * "Pay again" on the result page: the payment (or new card) page opens again for the same item,
 * the amount and code to be entered anew.
 */
class ContinuePayCardListHandle extends BaseCallBack<List<GetBankCardListBodyModel>> {

	private final HRFranchiserPaymentResultFragment fragment;

	ContinuePayCardListHandle(HRFranchiserPaymentResultFragment fragment, Context context, LoadingDialog dialog) {
		super(context, dialog);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(List<GetBankCardListBodyModel> cards) {
		if (!fragment.isAdded()) {
			return;
		}
		RRSPayRequestModel request = new RRSPayRequestModel();
		if (fragment.requestModel != null) {
			request.payCode = fragment.requestModel.payCode;
			request.payName = fragment.requestModel.payName;
			request.saleOrgCode = fragment.requestModel.saleOrgCode;
		}
		GetBankCardListResultHandle.openPayment(fragment, cards, request);
	}
}

package com.galdarix.hairy.ui.life.franchiser;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.model.RRSPayRequestModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

import java.util.List;

/**
 * The cards that can pay the franchiser: with a card the payment page opens on the first one;
 * without one the page for paying with a new card opens.
 */
class GetBankCardListResultHandle extends BaseCallBack<List<GetBankCardListBodyModel>> {

	private final HRBaseFragment fragment;
	private final RRSPayRequestModel requestModel;

	GetBankCardListResultHandle(HRBaseFragment fragment, Context context, LoadingDialog dialog,
			RRSPayRequestModel requestModel) {
		super(context, dialog);
		this.fragment = fragment;
		this.requestModel = requestModel;
	}

	@Override
	protected void onSuccess(List<GetBankCardListBodyModel> cards) {
		if (fragment.isAdded()) {
			openPayment(fragment, cards, requestModel);
		}
	}

	static void openPayment(HRBaseFragment from, List<GetBankCardListBodyModel> cards,
			RRSPayRequestModel requestModel) {
		HRBaseFragment next;
		if (cards != null && !cards.isEmpty()) {
			next = new HRFranchiserPaymentFragment();
			next.putArgument(GetBankCardListBodyModel.class.getName(), cards.get(0));
		} else {
			next = new HRFranchiserAddBankFragment();
		}
		next.putArgument(RRSPayRequestModel.class.getName(), requestModel);
		from.pushFragment(next);
	}
}

/*
 * Fills the history bank card picker from the server's card list. It writes straight into the
 * fragment's bankCards, bankCardItems and adapter fields and then refreshes the adapter. The
 * fragment's loadingLayout is offered as the loading view only while the fragment is attached.
 */
package com.galdarix.hairy.ui.life;

import android.content.Context;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.constants.BankIconHelper;
import com.galdarix.hairy.model.api.model.GetContactsBodyModel;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank cards transferred to before: a gap row, then one choice row per card (bank, holder
 * and masked number).
 */
class BankCardListCallback extends BaseCallBack<List<GetContactsBodyModel>> {

	private final HRHistoryBankCardListSelectFragment fragment;

	BankCardListCallback(HRHistoryBankCardListSelectFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	/**
	 * Once detached, null is returned instead of the fragment's loadingLayout.
	 */
	@Override
	protected HRFrameLayout4Loading getLoadingView() {
		return fragment.isAdded() ? fragment.loadingLayout : null;
	}

	@Override
	protected void onSuccess(List<GetContactsBodyModel> cards) {
		// A reply that arrives after the fragment has left is dropped, and its views are not
		// touched.
		if (!fragment.isAdded()) {
			return;
		}
		// A null body becomes an empty list, so the loop and the empty check below work unchanged.
		fragment.bankCards = cards == null ? new ArrayList<GetContactsBodyModel>() : cards;
		// Rows are cleared before rebuilding, so a retry does not duplicate them. With 3 cards the
		// list holds 4 items: the gap row and 3 card rows.
		fragment.bankCardItems.clear();
		fragment.bankCardItems.add(AccountListItem.createSpace(0, ""));
		for (GetContactsBodyModel card : fragment.bankCards) {
			fragment.bankCardItems.add(AccountListItem.createItem(
					BankIconHelper.getBankIcon(fragment.getActivity(), card.bankCode),
					card.bankName,
					R.style.text_30_333333,
					card.accountName + "  " + StringUtils.maskCardNo(card.accountNo),
					R.style.text_28_gray,
					false));
		}
		fragment.adapter.notifyDataSetChanged();
		// The empty tip is shown only when there are no cards; the gap row stays in the list.
		if (fragment.bankCards.isEmpty()) {
			fragment.loadingLayout.resetNetworkBackground();
			fragment.loadingLayout.setEmptyTip("暂无历史转账银行卡");
		}
	}
}

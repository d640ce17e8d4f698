/*
 * Loads the whole card list into the manager's adapter in one request. getLoadingView hands
 * BaseCallBack the fragment's loading layout while attached. onSuccess fills the adapter and sets
 * the empty look when it holds no rows.
 */
package com.galdarix.hairy.ui.mine;

import android.content.Context;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

import java.util.List;

/**
 * The user's cards: the list shows them (or its empty state).
 */
class BankCardListHandler extends BaseCallBack<List<GetBankCardListBodyModel>> {

    private final HRBankCardManagerFragment fragment;

    BankCardListHandler(HRBankCardManagerFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        // Null is returned once detached, so no layout of a gone fragment is handed to the base
        // class.
        return fragment.isAdded() ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(List<GetBankCardListBodyModel> cards) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.bankCardAdapter.setCards(cards);
        // The count is taken from the adapter after setCards, so the empty state follows what the
        // adapter actually holds.
        if (fragment.bankCardAdapter.getCount() == 0) {
            fragment.loadingLayout.resetNetworkBackground();
            fragment.loadingLayout.setEmptyIcon(Integer.valueOf(R.drawable.ic_empty_bank));
            fragment.loadingLayout.setEmptyTip("您还没有绑定银行卡哦");
        }
    }
}

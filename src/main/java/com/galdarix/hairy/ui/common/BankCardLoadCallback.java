package com.galdarix.hairy.ui.common;

import android.content.Context;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

import java.util.List;

/**
 * The cards of HRNewBankcardSelectListFragment arrived: the list shows them, or its empty state
 * when there are none. A failed load shows the error view with its retry button.
 */
class BankCardLoadCallback extends BaseCallBack<List<GetBankCardListBodyModel>> {

    private final HRNewBankcardSelectListFragment fragment;

    BankCardLoadCallback(HRNewBankcardSelectListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        return fragment.isAdded() ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(List<GetBankCardListBodyModel> cards) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.adapter.setCards(cards);
        if (fragment.adapter.getCount() == 0) {
            fragment.loadingLayout.resetNetworkBackground();
            fragment.loadingLayout.setEmptyIcon(Integer.valueOf(R.drawable.ic_empty_bank));
            fragment.loadingLayout.setEmptyTip("你还未绑定银行卡");
        }
    }
}

/*
 * Success handler for deleting a card from the manager list. It removes the row at the position
 * captured when the delete started. When the adapter then has no rows, the loading layout switches
 * to its empty look.
 */
package com.galdarix.hairy.ui.mine;

import android.content.Context;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The card was deleted: its row goes; with no card left the list shows its empty state.
 */
class BankCardDeleteHandler extends BaseCallBack<Object> {

    private final HRBankCardManagerFragment fragment;
    private final int position;

    BankCardDeleteHandler(HRBankCardManagerFragment fragment, Context context, LoadingDialog dialog, int position) {
        super(context, dialog);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("删除成功");
        // The position dates from when the request was sent; if the list shrank meanwhile (e.g.
        // two rows left and position 2), it is out of range and nothing is removed. A detached
        // fragment is skipped as well.
        if (!fragment.isAdded() || position >= fragment.bankCardAdapter.getCount()) {
            return;
        }
        fragment.bankCardAdapter.remove(fragment.bankCardAdapter.getItem(position));
        if (fragment.bankCardAdapter.getCount() == 0) {
            // Same empty-state setup as BankCardListHandler, so both paths show the same icon and
            // tip.
            fragment.loadingLayout.resetNetworkBackground();
            fragment.loadingLayout.setEmptyIcon(Integer.valueOf(R.drawable.ic_empty_bank));
            fragment.loadingLayout.setEmptyTip("您还没有绑定银行卡哦");
        }
    }
}

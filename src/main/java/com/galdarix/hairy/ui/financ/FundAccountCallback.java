/*
 * Handles the fund-account lookup made from HRProductDetailFragment. It keeps the balance from an
 * earlier check. When the reply shows an account, it marks that balance and runs the fragment's
 * handleBalanceCheck again; otherwise it pushes HRFundAccountCreateFragment.
 */
package com.galdarix.hairy.ui.financ;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.fund.HRFundAccountCreateFragment;
import com.galdarix.hairy.util.FragmentUtils;

/**
 * Whether the user has a fund account now: with one the buy screen opens, without one the
 * account is opened first.
 */
class FundAccountCallback extends BaseCallBack<BalanceCheckBodyModel> {

    private final HRProductDetailFragment fragment;
    private final BalanceCheckBodyModel balance;

    FundAccountCallback(HRProductDetailFragment fragment, Context context, LoadingDialog dialog,
            BalanceCheckBodyModel balance) {
        super(context, dialog);
        this.fragment = fragment;
        this.balance = balance;
    }

    @Override
    protected void onSuccess(BalanceCheckBodyModel account) {
        if (!fragment.isAdded()) {
            return;
        }
        // Only the exact string "1" counts as an account. A null reply or any other value leads to
        // account creation.
        if (account != null && "1".equals(account.hasFundAccount)) {
            balance.hasFundAccount = "1";
            fragment.handleBalanceCheck(balance);
        } else {
            // The saved balance is left unmarked on this path.
            FragmentUtils.addFragment(fragment.getFragmentManager(), new HRFundAccountCreateFragment());
        }
    }
}

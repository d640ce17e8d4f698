/*
 * Opens the recharge page for the Pay_KJT channel once LoginHelper calls justExecute after
 * sign-in; the result returns to the wallet fragment under request code 10014.
 */
package com.galdarix.hairy.ui.mine;

import android.os.Bundle;

import com.galdarix.hairy.model.api.type.LoginSource;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.login.LoginHelper;

/**
 * Recharge of the payment account, once signed in for it (request 10014).
 */
class WalletKjtCallback implements LoginHelper.LoginExecute {

    private final HRMineWalletFragment fragment;

    WalletKjtCallback(HRMineWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void justExecute() {
        Bundle args = new Bundle();
        // The channel is passed as the enum's int value under "rechargeChannel".
        args.putInt("rechargeChannel", LoginSource.Pay_KJT.getValue());
        HRCommonActivity.startForResult(fragment, 10014, HRRechargeFragment.class, args);
    }
}

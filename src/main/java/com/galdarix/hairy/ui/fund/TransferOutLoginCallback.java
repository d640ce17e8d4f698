package com.galdarix.hairy.ui.fund;

import android.os.Bundle;

import com.galdarix.hairy.ui.base.HRCommonActivity;

/**
 * Transfer out of the fund's share, once the user is signed in (the page reloads on request
 * 10018).
 */
class TransferOutLoginCallback implements com.galdarix.hairy.ui.login.LoginHelper.LoginExecute {

    private final HRFundDetailsFragment fragment;

    TransferOutLoginCallback(HRFundDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void justExecute() {
        Bundle args = new Bundle();
        args.putString("balance", fragment.fundInfo.fundAsset.fundShare);
        HRCommonActivity.startForResult(fragment, 10018, HRFundOutFragment.class, args);
    }
}

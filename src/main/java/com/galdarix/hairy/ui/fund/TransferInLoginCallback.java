package com.galdarix.hairy.ui.fund;

import android.os.Bundle;

import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.login.LoginHelper;

/**
 * Transfer in, once the user is signed in (the page reloads on request 10017).
 */
class TransferInLoginCallback implements LoginHelper.LoginExecute {

    private final HRFundDetailsFragment fragment;

    TransferInLoginCallback(HRFundDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void justExecute() {
        HRCommonActivity.startForResult(fragment, 10017, HRFundInFragment.class, new Bundle());
    }
}

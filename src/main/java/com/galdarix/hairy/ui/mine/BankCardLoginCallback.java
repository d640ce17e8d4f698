/*
 * Run by LoginHelper as the action for a signed-in user: it pushes a new card manager page onto
 * the account details fragment's manager.
 */
package com.galdarix.hairy.ui.mine;

import com.galdarix.hairy.ui.login.LoginHelper;
import com.galdarix.hairy.util.FragmentUtils;

/**
 * The user's bank cards, once signed in.
 */
class BankCardLoginCallback implements LoginHelper.LoginExecute {

    private final HRMineAccountDetailsFragment fragment;

    BankCardLoginCallback(HRMineAccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void justExecute() {
        // Login may complete after the fragment is gone, so navigation only happens while it is
        // attached.
        if (fragment.isAdded()) {
            FragmentUtils.addFragment(fragment.getFragmentManager(), new HRBankCardManagerFragment());
        }
    }
}

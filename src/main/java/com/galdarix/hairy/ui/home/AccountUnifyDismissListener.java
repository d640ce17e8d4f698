package com.galdarix.hairy.ui.home;

import android.content.DialogInterface;

import com.galdarix.hairy.util.AcceleratorManager;

/**
 * The account-unification notice was read: it is not shown again, and the guide of the "mine"
 * tab may show.
 */
class AccountUnifyDismissListener implements DialogInterface.OnDismissListener {

    private final HRMainActivity.MessageHandler handler;

    AccountUnifyDismissListener(HRMainActivity.MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AcceleratorManager.getInstance().putBoolean("ACCOUNT_UNIFY_TAG", true);
        HRMineFragment.guideSuppressed = false;
    }
}

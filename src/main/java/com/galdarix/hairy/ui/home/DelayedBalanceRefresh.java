/*
 * Looks up the live main screen through the activity stack when a posted message runs. It skips
 * the work when that screen is gone, finishing, or owns a different handler than the one that
 * posted. Otherwise it makes the attached home fragment check the user's status again.
 */
package com.galdarix.hairy.ui.home;

import android.support.v4.app.Fragment;

import com.galdarix.hairy.ui.base.ActivityStack;

/**
 * Message 1003 of the main screen: the home tab asks for the user's balances again.
 */
class DelayedBalanceRefresh implements Runnable {

    private final HRMainActivity.MessageHandler handler;

    DelayedBalanceRefresh(HRMainActivity.MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        HRMainActivity activity = ActivityStack.getInstance().findActivity(HRMainActivity.class);
        // A handler mismatch means the message was posted by a screen that has since been
        // replaced, so it is dropped.
        if (activity == null || activity.isFinishing() || HRMainActivity.messageHandler != handler) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(HRTabsFragment.TAB_HOME);
        // instanceof also rejects a null result, for when the home tab has not been created yet.
        if (fragment instanceof HRHomeFragment && fragment.isAdded()) {
            ((HRHomeFragment) fragment).checkStatus();
        }
    }
}

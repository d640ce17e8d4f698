/*
 * Finds the current main screen through the activity stack when a posted message runs. The message
 * is ignored when that screen is absent, finishing, or using a different handler than the one that
 * posted it. Otherwise the attached home fragment refreshes its child fragments.
 */
package com.galdarix.hairy.ui.home;

import android.support.v4.app.Fragment;

import com.galdarix.hairy.ui.base.ActivityStack;

/**
 * Message 1004 of the main screen: the product lists of the home tab reload.
 */
class DelayedHomeRefresh implements Runnable {

    private final HRMainActivity.MessageHandler handler;

    DelayedHomeRefresh(HRMainActivity.MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        HRMainActivity activity = ActivityStack.getInstance().findActivity(HRMainActivity.class);
        // A changed static handler shows that the screen was recreated, so this stale message does
        // nothing.
        if (activity == null || activity.isFinishing() || HRMainActivity.messageHandler != handler) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(HRTabsFragment.TAB_HOME);
        // isAdded keeps the refresh away from a home fragment that is no longer attached to the
        // activity.
        if (fragment instanceof HRHomeFragment && fragment.isAdded()) {
            ((HRHomeFragment) fragment).refreshFragments();
        }
    }
}

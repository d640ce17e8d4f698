/*
 * Runs a posted message without holding the main screen; it looks up the current HRMainActivity
 * through the activity stack instead. Nothing happens when there is no such screen, when it is
 * finishing, or when a newer handler has replaced this one. Otherwise a quiet account fetch runs
 * on the profile tab's fragment if it is attached.
 */
package com.galdarix.hairy.ui.home;

import android.support.v4.app.Fragment;

import com.galdarix.hairy.ui.base.ActivityStack;

/**
 * Message 1001 of the main screen: the "mine" tab reloads the account quietly.
 */
class DelayedAccountRefresh implements Runnable {

    private final HRMainActivity.MessageHandler handler;

    DelayedAccountRefresh(HRMainActivity.MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        HRMainActivity activity = ActivityStack.getInstance().findActivity(HRMainActivity.class);
        // Comparing with the static handler drops messages posted by an earlier instance of the
        // main screen.
        if (activity == null || activity.isFinishing() || HRMainActivity.messageHandler != handler) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(HRTabsFragment.TAB_PROFILE);
        // The tag lookup may return null or another fragment type before the tabs exist;
        // instanceof rejects both.
        if (fragment instanceof HRMineFragment && fragment.isAdded()) {
            ((HRMineFragment) fragment).fetchAccountInfo(true);
        }
    }
}

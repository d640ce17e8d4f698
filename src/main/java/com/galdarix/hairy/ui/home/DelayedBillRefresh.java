/*
 * Resolves the main screen from the activity stack at run time rather than keeping a reference to
 * it. The message is ignored if that screen is missing, finishing, or was created after this
 * handler. Otherwise an attached bill fragment reloads its list.
 */
package com.galdarix.hairy.ui.home;

import android.support.v4.app.Fragment;

import com.galdarix.hairy.ui.base.ActivityStack;

/**
 * Message 1007 of the main screen: the bill lists reload.
 */
class DelayedBillRefresh implements Runnable {

    private final HRMainActivity.MessageHandler handler;

    DelayedBillRefresh(HRMainActivity.MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        HRMainActivity activity = ActivityStack.getInstance().findActivity(HRMainActivity.class);
        // The static handler check keeps a message from an older main screen out of a newer one.
        if (activity == null || activity.isFinishing() || HRMainActivity.messageHandler != handler) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(HRTabsFragment.TAB_BILL);
        // The bill tab may not exist yet; a null or foreign fragment fails the instanceof test and
        // nothing is done.
        if (fragment instanceof HRBillFragment && fragment.isAdded()) {
            ((HRBillFragment) fragment).refreshList();
        }
    }
}

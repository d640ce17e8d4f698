package com.galdarix.hairy.ui.fund;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.home.HRMainActivity;

/**
 * The transfer-out pages are children of HRFundOutFragment: a finished transfer closes that
 * page and the account is reloaded.
 */
class FundOutPages {

    static void transferDone(HRBaseFragment child) {
        if (HRMainActivity.messageHandler != null) {
            HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
        }
        Fragment parent = child.getParentFragment();
        PageCloser.close(parent instanceof HRBaseFragment ? (HRBaseFragment) parent : child, Activity.RESULT_OK);
    }
}

package com.galdarix.hairy.ui.mine;

import android.content.Intent;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.ui.common.HRGestureEditActivity;
import com.galdarix.hairy.ui.common.HRGestureVerifyActivity;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.home.HRMainActivity;

/**
 * The gesture password switch: on sets a gesture (request 10011), off first asks for the
 * current one (request 10012, after which it is cleared).
 */
class PasswordSwitchListener implements AccountListAdapter.OnSwitchChangeListener {

    private final HRPasswordManageFragment fragment;

    PasswordSwitchListener(HRPasswordManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchChanged(int position, boolean on) {
        if (fragment.getActivity() == null) {
            return;
        }
        boolean enabled = HRApplication.getInstance().getLockPatternManager().isGestureEnabled();
        if (on == enabled) {
            return;
        }
        HRMainActivity.gesturePwdOpen = false;
        if (on) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), HRGestureEditActivity.class), 10011);
        } else {
            Intent verifyIntent = new Intent(fragment.getActivity(), HRGestureVerifyActivity.class);
            verifyIntent.putExtra("isAbleBack", true);
            fragment.gestureVerifyPending = true;
            fragment.startActivityForResult(verifyIntent, 10012);
        }
    }
}

/*
 * Reacts to the gesture-password switch by starting the edit or the verify gesture screen for a
 * result. The results come back under the two HRDefines request codes. The fragment's
 * gestureVerifyPending flag marks an outstanding verification.
 */
package com.galdarix.hairy.ui.mine;

import android.content.Intent;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.ui.common.HRGestureEditActivity;
import com.galdarix.hairy.ui.common.HRGestureVerifyActivity;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.util.HRDefines;

/**
 * The gesture password switch: on sets a gesture (Request_gesture_password_edit), off first asks
 * for the current one (Request_gesture_password_verify, after which it is cleared).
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
        // The switch's new state is compared with the lock pattern manager, so a change that
        // already matches the stored state starts no screen.
        boolean enabled = HRApplication.getInstance().getLockPatternManager().isGestureEnabled();
        if (on == enabled) {
            return;
        }
        // The main activity's gesturePwdOpen flag is cleared before either screen starts.
        HRMainActivity.gesturePwdOpen = false;
        if (on) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), HRGestureEditActivity.class), HRDefines.Request_gesture_password_edit);
        } else {
            Intent verifyIntent = new Intent(fragment.getActivity(), HRGestureVerifyActivity.class);
            verifyIntent.putExtra("isAbleBack", true);
            // Set only on the turn-off path and before the activity starts, so the flag is already
            // true when the verify result returns.
            fragment.gestureVerifyPending = true;
            fragment.startActivityForResult(verifyIntent, HRDefines.Request_gesture_password_verify);
        }
    }
}

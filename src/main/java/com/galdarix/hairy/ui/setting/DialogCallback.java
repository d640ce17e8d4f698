/*
 * On a confirmed logout, clears the stored user and shows a toast. If the settings fragment sits
 * in the main activity, that activity is told directly to refresh its current page. Otherwise
 * message 1000 goes to the main activity's static handler and the settings activity finishes.
 */
package com.galdarix.hairy.ui.setting;

import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.util.ToastUtils;

/**
 * Logout confirmed: the user is signed out and the main screen goes back to its first tab.
 */
class DialogCallback implements HRDialogFragment.ConfirmListener {

    private final HRSettingsFragment fragment;

    DialogCallback(HRSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String verifyKey) {
        // The user is cleared before any page is refreshed, so the refreshed page sees the
        // signed-out state.
        AccountDb.getInstance().clearUser();
        ToastUtils.show("已退出登录");
        if (fragment.getActivity() instanceof HRMainActivity) {
            ((HRMainActivity) fragment.getActivity()).currentPage();
        } else if (HRMainActivity.messageHandler != null) {
            // Sent only when the handler exists; when it is null, nothing is refreshed and this
            // activity stays open.
            HRMainActivity.messageHandler.obtainMessage(1000).sendToTarget();
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
    }
}

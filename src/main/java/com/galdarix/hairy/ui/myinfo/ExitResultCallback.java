/*
 * Runs when the logout dialog returns a result. It sets the shared Preferences.SEEEXIT flag, then
 * finishes the activity reached through the click listener.
 */
package com.galdarix.hairy.ui.myinfo;

import android.content.Intent;

import com.framework.util.Preferences;
import com.galdarix.hairy.ui.base.FragmentResultCallback;

class ExitResultCallback implements FragmentResultCallback {
    private final ExitClickListener listener;

    ExitResultCallback(ExitClickListener listener) {
        this.listener = listener;
    }

    // 确认退出登录后关闭当前页面
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked, so any result delivered here closes the page.
        Preferences.SEEEXIT = true;
        listener.activity.finish();
    }
}

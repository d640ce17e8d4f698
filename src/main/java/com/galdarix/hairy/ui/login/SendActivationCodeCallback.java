/*
 * Runs once PayVerifier confirms the activation code. It opens the page for setting both
 * passwords, handing it the account name given at construction and the token from the
 * verification. It has no network handling of its own.
 */
package com.galdarix.hairy.ui.login;

import android.os.Bundle;

import com.galdarix.hairy.util.FragmentUtils;

/**
 * The activation code was confirmed: the account gets its login and pay passwords.
 */
class SendActivationCodeCallback implements PayVerifier.VerifyCallback {

    private final HRAccountActivationFragment fragment;
    private final String userName;

    SendActivationCodeCallback(HRAccountActivationFragment fragment, String userName) {
        this.fragment = fragment;
        this.userName = userName;
    }

    @Override
    public void onVerified(String token) {
        // Navigation is skipped when the fragment is no longer attached, since it then has no
        // usable fragment manager.
        if (fragment.getActivity() == null) {
            return;
        }
        HRSettingLoginPwdAndPayPwdFragment next = new HRSettingLoginPwdAndPayPwdFragment();
        Bundle args = new Bundle();
        args.putString("account", userName);
        args.putString("token", token);
        next.setArguments(args);
        FragmentUtils.addFragment(fragment.getFragmentManager(), next);
    }
}

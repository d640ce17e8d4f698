package com.galdarix.hairy.ui.mine;

import com.galdarix.hairy.ui.login.PayVerifier;

/**
 * The code sent to the new phone was confirmed: the phone is bound.
 */
class BindingPhoneVerifyCallback implements PayVerifier.VerifyCallback {

    private final HRBindingMobilePhoneFragment fragment;
    private final String phone;

    BindingPhoneVerifyCallback(HRBindingMobilePhoneFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onVerified(String token) {
        if (fragment.isAdded()) {
            HRBindingMobilePhoneFragment.bindMobile(fragment, phone, token);
        }
    }
}

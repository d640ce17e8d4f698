/*
 * Opens the phone top-up screen inside HRCommonActivity once PayVerifier reports that the check
 * passed. The activity comes from the web fragment held by the client, and the token is not used.
 */
package com.galdarix.hairy.ui.common;

import android.support.v4.app.FragmentActivity;

import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.life.HRTelephoneFareRechargeFragment;
import com.galdarix.hairy.ui.login.PayVerifier;

/**
 * The page's phone top-up link (life/recharge) in HRWebFragment, once the user is signed in:
 * opens HRTelephoneFareRechargeFragment.
 */
class RechargeLoginCallback implements PayVerifier.VerifyCallback {

    private final HRWebFragment.WebUrlClient client;

    RechargeLoginCallback(HRWebFragment.WebUrlClient client) {
        this.client = client;
    }

    @Override
    public void onVerified(String token) {
        FragmentActivity activity = client.getFragment().getActivity();
        // The check can finish after the page has gone away; with no live activity, nothing opens.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        HRCommonActivity.start(activity, HRTelephoneFareRechargeFragment.class, null);
    }
}

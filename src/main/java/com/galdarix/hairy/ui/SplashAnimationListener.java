/*
 * Ends the splash screen when its animation finishes: it reads a stored flag through
 * AcceleratorManager, starts either the main or the guide screen, then finishes the splash
 * activity it was built with.
 */
package com.galdarix.hairy.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.galdarix.hairy.ui.guide.HRGuideActivity;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.util.AcceleratorManager;

/**
 * The splash fade has ended: the guide opens on the first run, the main screen otherwise; the
 * splash closes.
 */
class SplashAnimationListener implements Animation.AnimationListener {

    private final HRSplashActivity activity;

    SplashAnimationListener(HRSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A splash that is already finishing starts nothing, so no screen opens after the user has
        // left it.
        if (activity.isFinishing()) {
            return;
        }
        boolean guideShown = AcceleratorManager.getInstance().getBoolean("sp_shown_guide", false);
        activity.startActivity(new Intent(activity, guideShown ? HRMainActivity.class : HRGuideActivity.class));
        // Finishing the splash keeps it off the back stack, so Back from the next screen does not
        // return to it.
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * CloseUpAnimatorConfigurator that applies one Interpolator, fixed at construction, to each
 * animator passed to configure.
 */
package com.framework.widget.scrollable;

import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

public class InterpolatorCloseUpAnimatorConfigurator implements CloseUpAnimatorConfigurator {
    private final Interpolator mInterpolator;

    public InterpolatorCloseUpAnimatorConfigurator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public void configure(ObjectAnimator animator) {
        // Replaces any interpolator the animator already had. The same Interpolator instance is
        // set on every animator this object configures.
        animator.setInterpolator(mInterpolator);
    }
}

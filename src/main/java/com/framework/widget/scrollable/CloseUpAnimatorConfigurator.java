/*
 * Hook that receives an ObjectAnimator so that an implementation can adjust it, such as by setting
 * its interpolator.
 */
package com.framework.widget.scrollable;

import android.animation.ObjectAnimator;

public interface CloseUpAnimatorConfigurator {
    void configure(ObjectAnimator animator);
}

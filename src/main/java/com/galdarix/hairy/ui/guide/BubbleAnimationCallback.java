package com.galdarix.hairy.ui.guide;

import com.galdarix.hairy.ui.widget.FrameAnimatorHelper;

/**
 * The bubble of the first guide page has played: the car, the bamboo and the house appear
 * together (the house then brings the arrows).
 */
class BubbleAnimationCallback implements FrameAnimatorHelper.AnimationCallback {

    private final HRGuideOneFragment fragment;

    BubbleAnimationCallback(HRGuideOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.startAnimationStep(3);
        fragment.startAnimationStep(4);
        fragment.startAnimationStep(5);
    }
}

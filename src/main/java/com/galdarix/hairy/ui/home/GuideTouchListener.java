/*
 * Listens for touches on the home guide and dismisses the fragment's guide popup when a finger is
 * lifted.
 */
package com.galdarix.hairy.ui.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch anywhere on the home guide closes it.
 */
class GuideTouchListener implements View.OnTouchListener {

    private final HRHomeFragment fragment;

    GuideTouchListener(HRHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP closes the guide once per tap; the popup field may be null when
        // no guide is showing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && fragment.guidePopup != null) {
            fragment.guidePopup.dismiss();
        }
        // Returning true consumes every touch, so nothing beneath the guide reacts to it.
        return true;
    }
}

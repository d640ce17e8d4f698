/*
 * Closes the first guide popup when the finger lifts from it, consuming every touch on the way.
 */
package com.galdarix.hairy.ui.fund;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the first fund guide closes it.
 */
class GuideOneTouchInterceptor implements View.OnTouchListener {

    private final HRFundDetailsFragment fragment;

    GuideOneTouchInterceptor(HRFundDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && fragment.guideOnePopup != null) {
            fragment.guideOnePopup.dismiss();
        }
        // Returning true for every event, not only ACTION_UP, consumes the whole gesture on this
        // view.
        return true;
    }
}

/*
 * Closes the second guide popup when the finger lifts from it, consuming every touch on the way.
 */
package com.galdarix.hairy.ui.fund;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the second fund guide closes it.
 */
class GuideTwoTouchInterceptor implements View.OnTouchListener {

    private final HRFundDetailsFragment fragment;

    GuideTwoTouchInterceptor(HRFundDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && fragment.guideTwoPopup != null) {
            fragment.guideTwoPopup.dismiss();
        }
        // Returning true for every event, not only ACTION_UP, consumes the whole gesture on this
        // view.
        return true;
    }
}

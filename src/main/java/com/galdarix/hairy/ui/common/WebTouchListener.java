package com.galdarix.hairy.ui.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the web view of HRWebFragment the focus when it is touched, so the soft keyboard can
 * open for the page's input fields. The touch itself goes on to the page.
 */
class WebTouchListener implements View.OnTouchListener {

    private final HRWebFragment fragment;

    WebTouchListener(HRWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}

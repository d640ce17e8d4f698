/*
 * Touch listener that lets an inner scrolling view keep a drag gesture instead of losing it to the
 * activity's ScrollView.
 */
package com.galdarix.hairy.ui.accelerator;

import android.view.MotionEvent;
import android.view.View;

//解决scrollview时间冲突
class ScrollTouchListener implements View.OnTouchListener {
    ScrollTouchListener(AcceleratorActivity activity) {
        this.activity = activity;
    }

    final AcceleratorActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // On each move event, the ScrollView and its parents are told not to intercept the
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // 当前需要滑动的是子控件scrollview
            activity.scrollView.requestDisallowInterceptTouchEvent(true);

        }
        // Returning false leaves the touch to the view's own handling.
        return false;


    }
}

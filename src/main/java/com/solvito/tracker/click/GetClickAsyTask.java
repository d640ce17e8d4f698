/*
 * A Runnable that holds a touch event and the view it was delivered to. Both run and
 * searchClickView have native bodies. The static block calls fixHelper.fixfunc with three numbers
 * when the class loads, which is before any instance can run.
 */
package com.solvito.tracker.click;

import a.does.not.Exists2;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

public class GetClickAsyTask implements Runnable{

    private MotionEvent mEvent;
    private View mView ;

    // Registers the native method bodies with the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{758, 759, 760});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }
    
    /**
     * Keeps the references exactly as passed, for the native run to use later.
     */
    public GetClickAsyTask(MotionEvent event, View view) {
        super();
        this.mEvent = event;
        this.mView = view;
    }

    @Override
    public native void run() ;
    
    private native View searchClickView (View parentView, MotionEvent event)  throws RuntimeException;
}

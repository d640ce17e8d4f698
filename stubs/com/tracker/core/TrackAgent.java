/*
 * Stand-in for the UBA tracking SDK's TrackAgent, which is not served. Follows the activity
 * lifecycle and logs what the SDK would report: the time each page was shown, the taps on it and
 * the fragment shown after a back press. The tracking server is not part of this build.
 */
package com.tracker.core;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;

public class TrackAgent {

    private static final String TAG = "TrackAgent";
    private static final TrackAgent INSTANCE = new TrackAgent();

    private String currentPage;
    private long resumedAt;
    private int taps;

    public static TrackAgent getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
        Log.d(TAG, "created " + activity.getClass().getName());
    }

    public void onActivityResumed(Activity activity) {
        currentPage = activity.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
        taps = 0;
    }

    public void onActivityPaused(Activity activity) {
        String page = activity.getClass().getName();
        if (page.equals(currentPage)) {
            Log.d(TAG, "page " + page + " shown " + (SystemClock.elapsedRealtime() - resumedAt) + " ms, " + taps + " taps");
            currentPage = null;
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Log.d(TAG, activity.getClass().getName() + (hasFocus ? " gained" : " lost") + " focus");
    }

    public void onTouchEvent(Activity activity, MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            taps++;
        }
    }

    public void onFragmentBack(Fragment fragment) {
        if (fragment != null) {
            Log.d(TAG, "back to " + fragment.getClass().getName());
        }
    }
}

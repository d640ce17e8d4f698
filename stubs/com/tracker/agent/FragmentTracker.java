/*
 * Stand-in for the UBA tracking SDK's FragmentTracker, which is not served. Follows the lifecycle
 * of the activity hosting tracked fragments and logs the time it was shown and its taps; the
 * tracking server is not part of this build.
 */
package com.tracker.agent;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

public class FragmentTracker {

    private static final String TAG = "FragmentTracker";
    private static final FragmentTracker INSTANCE = new FragmentTracker();

    private String currentPage;
    private long resumedAt;
    private int taps;

    public static FragmentTracker getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "created " + activity.getClass().getName());
    }

    public void onResume(Activity activity) {
        currentPage = activity.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
        taps = 0;
    }

    public void onPause(Activity activity) {
        String page = activity.getClass().getName();
        if (page.equals(currentPage)) {
            Log.d(TAG, "page " + page + " shown " + (SystemClock.elapsedRealtime() - resumedAt) + " ms, " + taps + " taps");
            currentPage = null;
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Log.d(TAG, activity.getClass().getName() + (hasFocus ? " gained" : " lost") + " focus");
    }

    public void dispatchTouchEvent(Activity activity, MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            taps++;
        }
    }
}

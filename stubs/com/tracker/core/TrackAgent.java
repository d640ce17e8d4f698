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

    private static final TrackAgent INSTANCE = new TrackAgent("TrackAgent");

    private final String tag;
    private String currentPage;
    private long resumedAt;
    private int taps;

    /** tag: the log tag of this tracker (each tracker keeps its own page, time and taps). */
    protected TrackAgent(String tag) {
        this.tag = tag;
    }

    /** The page resumed and not yet paused, or null. */
    protected String getCurrentPage() {
        return currentPage;
    }

    public static TrackAgent getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
        Log.d(tag, "created " + activity.getClass().getName());
    }

    public void onActivityResumed(Activity activity) {
        currentPage = activity.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
        taps = 0;
    }

    public void onActivityPaused(Activity activity) {
        String page = activity.getClass().getName();
        if (page.equals(currentPage)) {
            Log.d(tag, "page " + page + " shown " + (SystemClock.elapsedRealtime() - resumedAt) + " ms, " + taps + " taps");
            currentPage = null;
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Log.d(tag, activity.getClass().getName() + (hasFocus ? " gained" : " lost") + " focus");
    }

    public void onTouchEvent(Activity activity, MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            taps++;
        }
    }

    public void onFragmentBack(Fragment fragment) {
        if (fragment != null) {
            Log.d(tag, "back to " + fragment.getClass().getName());
        }
    }
}

/*
 * Stand-in for the UBA tracking SDK's FragmentTracker, which is not served. Follows the lifecycle
 * of the activity hosting tracked fragments and logs the time it was shown and its taps, as the
 * stand-in TrackAgent does (under its own tag and with its own state); the tracking server is not
 * part of this build.
 */
package com.tracker.agent;

import android.app.Activity;
import android.view.MotionEvent;

import com.tracker.core.TrackAgent;

public class FragmentTracker extends TrackAgent {

    private static final FragmentTracker INSTANCE = new FragmentTracker();

    private FragmentTracker() {
        this("FragmentTracker");
    }

    protected FragmentTracker(String tag) {
        super(tag);
    }

    public static FragmentTracker getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
        onActivityCreated(activity);
    }

    public void onResume(Activity activity) {
        onActivityResumed(activity);
    }

    public void onPause(Activity activity) {
        onActivityPaused(activity);
    }

    public void dispatchTouchEvent(Activity activity, MotionEvent event) {
        onTouchEvent(activity, event);
    }
}

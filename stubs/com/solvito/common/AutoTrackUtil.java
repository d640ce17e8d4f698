/*
 * Stand-in for the auto-tracking SDK's AutoTrackUtil, which is not served. Follows page
 * lifecycles, taps, shares and custom events and logs them as the SDK would report them; the
 * flags the app sets tell how the next page was reached and go with that page's record. The
 * tracking server is not part of this build.
 */
package com.solvito.common;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

public class AutoTrackUtil {

    private static final String TAG = "AutoTrack";
    private static final AutoTrackUtil INSTANCE = new AutoTrackUtil();

    private String currentPage;
    private long resumedAt;
    private int taps;
    private boolean clickTabCommonActivity;
    private boolean financeFragmentSwitch;
    private boolean firstFinanceActivityStart = true;

    public static AutoTrackUtil getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "created " + activity.getClass().getName());
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "restarted " + activity.getClass().getName());
    }

    public void onReusme(Activity activity) {
        currentPage = activity.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
        taps = 0;
        Log.d(TAG, "page " + currentPage + (clickTabCommonActivity ? " from tab" : "")
                + (financeFragmentSwitch ? " by finance switch" : "")
                + (firstFinanceActivityStart ? "" : " (finance started before)"));
        clickTabCommonActivity = false;
        financeFragmentSwitch = false;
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

    /**
     * Back press inside an activity: fragmentName is the fragment left on top.
     */
    public void fragmentDownBackUpdate(Activity activity, String fragmentName) {
        Log.d(TAG, "back in " + activity.getClass().getName() + " to " + fragmentName);
    }

    public void sendLog(Context context, String eventId, String label, String value) {
        Log.d(TAG, "event " + eventId + " label=" + label + " value=" + value);
    }

    public void doShare(boolean share) {
        if (share) {
            Log.d(TAG, "share from " + currentPage);
        }
    }

    public void setClickTabCommonActivity(boolean clicked) {
        clickTabCommonActivity = clicked;
    }

    public void setIsFinanceFragmentSwitch(boolean switched) {
        financeFragmentSwitch = switched;
    }

    public void setIsFirstFinanceActivityStart(boolean first) {
        firstFinanceActivityStart = first;
    }
}

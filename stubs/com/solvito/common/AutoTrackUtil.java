/*
 * Stand-in for the auto-tracking SDK's AutoTrackUtil, which is not served. Follows page
 * lifecycles, taps, shares and custom events and logs them as the SDK would report them; the
 * flags the app sets tell how the next page was reached and go with that page's record. The
 * page time and taps are kept as by the stand-in FragmentTracker (under this tracker's own tag and
 * state). The tracking server is not part of this build.
 */
package com.solvito.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tracker.agent.FragmentTracker;

public class AutoTrackUtil extends FragmentTracker {

    private static final String TAG = "AutoTrack";
    private static final AutoTrackUtil INSTANCE = new AutoTrackUtil();

    private boolean clickTabCommonActivity;
    private boolean financeFragmentSwitch;
    private boolean firstFinanceActivityStart = true;

    private AutoTrackUtil() {
        super(TAG);
    }

    public static AutoTrackUtil getInstance() {
        return INSTANCE;
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "restarted " + activity.getClass().getName());
    }

    public void onReusme(Activity activity) {
        onActivityResumed(activity);
        Log.d(TAG, "page " + getCurrentPage() + (clickTabCommonActivity ? " from tab" : "")
                + (financeFragmentSwitch ? " by finance switch" : "")
                + (firstFinanceActivityStart ? "" : " (finance started before)"));
        clickTabCommonActivity = false;
        financeFragmentSwitch = false;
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
            Log.d(TAG, "share from " + getCurrentPage());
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

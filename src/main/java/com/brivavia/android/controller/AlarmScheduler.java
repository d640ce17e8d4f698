package com.brivavia.android.controller;

import a.does.not.Exists0;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;

/**
 * alarm scheduler - UD collect data with period
 */

public class AlarmScheduler {

    private long interval;
    private Context context;
    private AlarmManager alarmManager;

    // registers the hotfix bodies of the native members; the branch never runs
    static {
        // Five entries: the constructor plus four native methods.
        fixHelper.fixfunc(new int[]{1426, 1427, 1428, 1429, 1430});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The JVM runs this initializer once, on the first getInstance call.
     */
    private static class SingletonHolder{
        public static final AlarmScheduler INSTANCE = new AlarmScheduler();
    }

    public static AlarmScheduler getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Public, so instances other than the shared one can still be made.
     */
    public AlarmScheduler(){

    }

    public native void a(long interval);

    public native void a(Context context);

    public native void b();

    public native void c();
}

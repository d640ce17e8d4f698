/*
 * Schedules, triggers and cancels periodic message checks. scheduleCheckAlarm and cancelCheckAlarm
 * build the same broadcast Intent to NimReceiver, with the check action and request code 0, so the
 * PendingIntent cancelled matches the one scheduled. requestCheck runs one check at once as a
 * MessageCheckTask.
 */
package com.qiyukf.unicorn.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.qiyukf.nimlib.service.NimReceiver;
import com.qiyukf.unicorn.api.SavePowerConfig;

public final class MessageCheckAlarm {

    public static void scheduleCheckAlarm(Context context) {
        SavePowerConfig config = PushPreferences.getInstance().getConfig();
        // A missing config gives -1 and skips scheduling; checkInterval is multiplied by 1000, so
        // 60 gives 60000.
        long interval = config == null ? -1 : config.checkInterval * 1000L;
        if (interval >= 0) {
            // Any non-negative interval below 900, including 0, is raised to 900.
            interval = Math.max(interval, 900L);

            Intent intent = new Intent(context, NimReceiver.class);
            intent.setAction("com.qiyukf.unicorn.ACTION.CHECK_MESSAGE");
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                if (pendingIntent != null) {
                    long lastRefreshTime = PushPreferences.getInstance().getLastCheckTime();
                    // Time left until the next check is due: an interval of 60000 with the last
                    // check 20000 ms ago gives 40000, and an overdue check gives a negative value.
                    long delay = interval - (System.currentTimeMillis() - lastRefreshTime);

                    // Negative delays are clamped to 0, so an overdue check fires right away and
                    // later repeats follow every interval.
                    long scheduledTime = SystemClock.elapsedRealtime() + Math.max(delay, 0);
                    alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, scheduledTime, interval,
                            pendingIntent);
                }
            }
        }
    }

    public static void requestCheck(Context context, boolean boot) {
        new MessageCheckTask(context, "Unicorn_HTTP", boot, context).execute(new Void[0]);
    }

    public static void cancelCheckAlarm(Context context) {
        Intent intent = new Intent(context, NimReceiver.class);
        intent.setAction("com.qiyukf.unicorn.ACTION.CHECK_MESSAGE");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }
        }
    }

}

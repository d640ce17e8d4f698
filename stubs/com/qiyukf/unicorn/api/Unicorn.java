/*
 * Stand-in for the Qiyu customer-service SDK's Unicorn entry class, which is not served. Keeps
 * the current user, the unread message count and the listeners of that count in memory. The
 * chat screen and the Qiyu server are not part of this build: opening the service session marks
 * its messages read (count 0, listeners told) and shows no screen.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.SdkCache;

import java.util.ArrayList;
import java.util.List;

public final class Unicorn {

    private static final List<UnreadCountChangeListener> listeners = new ArrayList<UnreadCountChangeListener>();
    private static int unreadCount;

    private Unicorn() {
    }

    /**
     * Sets the current user; null logs the user out, which drops the unread messages of the
     * previous user.
     */
    public static void setUserInfo(YSFUserInfo userInfo) {
        SdkCache.setAccount(userInfo == null ? null : userInfo.userId);
        if (userInfo == null) {
            setUnreadCount(0);
        }
    }

    /**
     * Adds the listener when add is true, removes it otherwise.
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        synchronized (listeners) {
            if (add) {
                if (listener != null && !listeners.contains(listener)) {
                    listeners.add(listener);
                }
            } else {
                listeners.remove(listener);
            }
        }
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (context != null) {
            SdkCache.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        setUnreadCount(0);
    }

    private static void setUnreadCount(int count) {
        if (count == unreadCount) {
            return;
        }
        unreadCount = count;
        List<UnreadCountChangeListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<UnreadCountChangeListener>(listeners);
        }
        for (UnreadCountChangeListener listener : copy) {
            listener.onUnreadCountChange(count);
        }
    }
}

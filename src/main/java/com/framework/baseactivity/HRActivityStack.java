package com.framework.baseactivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The BaseActivity screens alive in this process, oldest first. Every BaseActivity pushes itself
 * in onCreate and pops itself in onDestroy.
 */
public class HRActivityStack {

    private static HRActivityStack instance;

    private final Stack<BaseActivity> activities = new Stack<BaseActivity>();

    private HRActivityStack() {
    }

    public static synchronized HRActivityStack getInstance() {
        if (instance == null) {
            instance = new HRActivityStack();
        }
        return instance;
    }

    public void pushActivity(BaseActivity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.push(activity);
        }
    }

    /** Takes the activity off the stack (it is finishing or destroyed already). */
    public void popActivity(BaseActivity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /** Finishes every stacked activity of the class and takes them off the stack. */
    public void popActivity(Class<?> cls) {
        for (BaseActivity activity : new ArrayList<BaseActivity>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /** The newest stacked activity of the class, or null. */
    public BaseActivity findActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity activity = activities.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /** The newest activity, or null when none is alive. */
    public BaseActivity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    /** Finishes every activity, newest first, and empties the stack. */
    public void exit() {
        while (!activities.isEmpty()) {
            BaseActivity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

/*
 * Exposes one shared TaskManager that owns a list of AsyncTasks. addTask and cancelAll are native
 * methods implemented outside Java, so their use of the list is not visible here.
 */
package com.lorritor.task;

import a.does.not.Exists0;

import android.os.AsyncTask;
import android.os.Build;

import com.ali.fixHelper;

import java.util.ArrayList;

public class TaskManager {
    private static TaskManager instance;
    private  ArrayList<AsyncTask> tasks = new ArrayList<>();

    static {
        fixHelper.fixfunc(new int[]{2746, 2747, 2748});
        // The instance is created here, during class initialisation, so getInstance never returns
        // null once the class has loaded.
        __clinit__();
        // never true at runtime; only keeps a reference to Exists0
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void __clinit__() {
        instance = new TaskManager();
    }

    public static TaskManager getInstance() {
        return instance;
    }

    /**
     * The constructor is private so that the static initialiser's instance is the only one.
     */
    private TaskManager() {
    }

    public  native void addTask(AsyncTask task);

    public  native void cancelAll();

}

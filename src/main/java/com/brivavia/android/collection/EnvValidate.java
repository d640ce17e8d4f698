/*
 * Holds a context and two string-array fields, and declares native boolean checks and one native
 * list builder, none with a Java body. The constructor only stores the context, so any use of the
 * context or the arrays happens inside the native members.
 */
package com.brivavia.android.collection;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;

import java.util.ArrayList;

public class EnvValidate {
    private Context context;

    // registers the hotfix bodies of the native members; the branch never runs
    static {
        fixHelper.fixfunc(new int[]{3580, 3581, 3582, 3583, 3584, 3585, 3586, 3587, 3588, 3589, 3590, 3591, 3592, 3593,
                3594});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps the reference as given, with no null check.
     */
    public EnvValidate (Context context) {
        this.context = context;
    }

    private native ArrayList<String> a(String value, ArrayList<String> matches);

    private native boolean a(Context context);

    private native boolean a(String filePath);

    private native boolean b(Context context);

    private native boolean c();

    private native boolean c(Context context);

    private native boolean d();
    /**
     * No Java statement in this class assigns it, so it starts as null.
     */
    private String[] emulatorFiles;

    private native boolean e();

    private native boolean f();

    private native boolean g();

    /**
     * Like emulatorFiles, no Java statement here assigns it, so it starts as null.
     */
    private String[] emulatorProps;
    private native boolean h();

    private native boolean isEmulator1();

    public native boolean a();
    public native boolean b();

}

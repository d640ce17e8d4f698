/*
 * Stand-in for the configuration class of an obfuscated UBA tracking SDK (its real names are not
 * in the tree, so the obfuscated name the app uses is kept): the app key and the screen size in
 * pixels that the tracker reports with its events.
 */
package com.h.e;

import android.content.Context;

public class a_2 {

    final Context context;
    final String appKey;
    final int screenWidth;
    final int screenHeight;

    public a_2(Context context, String appKey, int screenWidth, int screenHeight) {
        this.context = context;
        this.appKey = appKey;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public String toString() {
        return appKey + " " + screenWidth + "x" + screenHeight;
    }
}

package com.galdarix.hairy.util;

import android.widget.Toast;

import com.galdarix.hairy.application.HRApplication;

/**
 * Small view helpers.
 */
public class UIUtils {

    /**
     * A short toast with the given text over the application, for the caller to show.
     */
    public static Toast getToast(String text) {
        return Toast.makeText(HRApplication.getApplication(), text, Toast.LENGTH_SHORT);
    }
}

package com.framework.util;

import android.content.res.Resources;

/**
 * DeviceHelper plus screen measures.
 */
public class HRDeviceHelper extends DeviceHelper {

    /** dp to pixels with the screen's density. */
    public static int dp2pix(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

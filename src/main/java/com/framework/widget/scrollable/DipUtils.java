/*
 * Converts a dip value to whole pixels using the display density, rounding to the nearest pixel.
 */
package com.framework.widget.scrollable;

import android.content.Context;
import android.content.res.Resources;

class DipUtils {
    private DipUtils() {
    }

    static int dipToPx(Context context, int dip) {
        Resources r = context.getResources();
        float scale = r.getDisplayMetrics().density;
        // For example, 3 dip at density 1.5 gives 4.5, plus 0.5 gives 5.0, which the cast turns
        // into 5.
        return (int) (dip * scale + 0.5f);
    }
}

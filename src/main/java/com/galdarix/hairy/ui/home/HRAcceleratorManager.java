package com.galdarix.hairy.ui.home;

import android.text.TextUtils;

/**
 * Reading of the accelerator state shown on the "mine" tab.
 */
class HRAcceleratorManager {

    /**
     * The accelerator kind given by its days text: the number of days in it, e.g. "14" or
     * "14天" give 14; 0 for an empty text or one without a number.
     */
    static int getAcceleratorType(String days) {
        if (TextUtils.isEmpty(days)) {
            return 0;
        }
        String digits = days.replaceAll("[^0-9]", "");
        if (digits.length() == 0 || digits.length() > 9) {
            return 0;
        }
        return Integer.parseInt(digits);
    }
}

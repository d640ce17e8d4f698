package com.galdarix.hairy.ui.financ;

import android.app.Activity;

/**
 * Kept by a product list for the screen it belongs to.
 */
class ProductListHelper {

    private final Activity activity;

    ProductListHelper(Activity activity) {
        this.activity = activity;
    }
}

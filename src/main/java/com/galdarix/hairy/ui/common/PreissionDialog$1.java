/*
 * Click listener that keeps its PreissionDialog; its onClick handler is declared native.
 */
package com.galdarix.hairy.ui.common;

import android.view.View;

class PreissionDialog$1 implements View.OnClickListener {
    PreissionDialog dialog;

    PreissionDialog$1(PreissionDialog dialog) {
        this.dialog = dialog;
    }

    public native void onClick(View view);
}

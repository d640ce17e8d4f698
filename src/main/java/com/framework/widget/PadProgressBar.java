package com.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The product list's sold-progress bar: a ProgressAnim (gradient bar with the PadProgressBar
 * colour attributes).
 */
public class PadProgressBar extends ProgressAnim {

    public PadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

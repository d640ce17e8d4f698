/*
 * Stand-in for MPAndroidChart 2.0.x's ValueFormatter (moved in 2.1), which is not served: turns an
 * axis or data value into its label.
 */
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}

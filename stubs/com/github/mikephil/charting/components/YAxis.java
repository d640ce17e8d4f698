/*
 * Stand-in for MPAndroidChart 2.0.x's YAxis, which is not served: the value range (from the data,
 * from zero, or fixed), the number of labels, whether the top label is drawn, and their format.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {

    private boolean drawTopYLabelEntry = true;
    private boolean startAtZero = true;
    private int labelCount = 6;
    private float customAxisMax = Float.NaN;
    private float customAxisMin = Float.NaN;
    private ValueFormatter valueFormatter;

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    /**
     * Kept between 2 and 25, as in the chart library.
     */
    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMaxValue(float max) {
        customAxisMax = max;
    }

    public float getAxisMaxValue() {
        return customAxisMax;
    }

    public void setAxisMinValue(float min) {
        customAxisMin = min;
    }

    public float getAxisMinValue() {
        return customAxisMin;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * The formatter set, or the default one decimal.
     */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.format("%.1f", value);
    }
}

/*
 * Stand-in for MPAndroidChart 2.0.x's LineDataSet, which is not served: the entries of one line
 * with its label and how it is drawn (widths and sizes in dp).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    private final List<Entry> yVals;
    private final String label;
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean drawCubic;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Kept between 0.2 and 10 dp, as in the chart library.
     */
    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCubic(boolean enabled) {
        drawCubic = enabled;
    }

    public boolean isDrawCubicEnabled() {
        return drawCubic;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : yVals) {
            min = Math.min(min, e.getVal());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : yVals) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }
}

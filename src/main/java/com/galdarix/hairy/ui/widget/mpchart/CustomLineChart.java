package com.galdarix.hairy.ui.widget.mpchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The fund rate chart of the fund screen (MPAndroidChart LineChart).
 */
public class CustomLineChart extends LineChart {

	public CustomLineChart(Context context) {
		super(context);
	}

	public CustomLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

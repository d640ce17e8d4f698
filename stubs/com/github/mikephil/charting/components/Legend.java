/*
 * Stand-in for MPAndroidChart 2.0.x's Legend, which is not served: drawn under the chart as a
 * colour square and the label of each data set while enabled.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

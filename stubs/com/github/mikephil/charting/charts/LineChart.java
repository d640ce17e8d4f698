/*
 * Stand-in for MPAndroidChart 2.0.x's LineChart, which is not served. Draws its data: the left
 * y axis labels and grid, the x labels, the lines (straight or cubic) with circles and values,
 * the legend and the description. Scaling by touch is not done by this stand-in; the setting
 * is kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = true;
    private boolean mScaleEnabled = true;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        textPaint.setStyle(Paint.Style.FILL);
        if (mData == null || mData.getXValCount() == 0 || mData.getDataSets().isEmpty()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(12f));
            textPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText("No chart data available.", width / 2f, height / 2f, textPaint);
            return;
        }

        // value range of the left axis
        float min = Float.isNaN(mAxisLeft.getAxisMinValue()) ? mData.getYMin() : mAxisLeft.getAxisMinValue();
        float max = Float.isNaN(mAxisLeft.getAxisMaxValue()) ? mData.getYMax() : mAxisLeft.getAxisMaxValue();
        if (mAxisLeft.isStartAtZeroEnabled() && Float.isNaN(mAxisLeft.getAxisMinValue())) {
            min = Math.min(0f, min);
        }
        if (max <= min) {
            max = min + 1f;
        }
        int labelCount = mAxisLeft.getLabelCount();

        float pad = dp(8f);
        float left = pad;
        float top = pad;
        float right = width - pad;
        float bottom = height - pad;

        textPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        if (mAxisLeft.isEnabled()) {
            float labelWidth = 0f;
            for (int i = 0; i <= labelCount; i++) {
                labelWidth = Math.max(labelWidth, textPaint.measureText(mAxisLeft.getFormattedLabel(min + (max - min) * i / labelCount)));
            }
            left += labelWidth + dp(mAxisLeft.getXOffset());
        }
        float xLabelHeight = mXAxis.isEnabled() ? dp(mXAxis.getTextSize()) + dp(4f) : 0f;
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= xLabelHeight;
        } else {
            top += xLabelHeight;
        }
        if (mLegend.isEnabled()) {
            bottom -= dp(mLegend.getTextSize()) + dp(6f);
        }
        if (right <= left || bottom <= top) {
            return;
        }
        RectF content = new RectF(left, top, right, bottom);

        if (mDrawGridBackground) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, linePaint);
        }

        // y axis: grid lines and labels
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        for (int i = 0; i <= labelCount; i++) {
            float value = min + (max - min) * i / labelCount;
            float y = bottom - (value - min) / (max - min) * content.height();
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.GRAY);
                linePaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                Path grid = new Path();
                grid.moveTo(left, y);
                grid.lineTo(right, y);
                canvas.drawPath(grid, linePaint);
                linePaint.setPathEffect(null);
            }
            if (mAxisLeft.isEnabled() && (i < labelCount || mAxisLeft.isDrawTopYLabelEntryEnabled())) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                textPaint.setTextSize(dp(mAxisLeft.getTextSize()));
                textPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(mAxisLeft.getFormattedLabel(value), left - dp(mAxisLeft.getXOffset()),
                        y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(left, top, left, bottom, linePaint);
        }

        // x axis: line, grid lines and labels
        List<String> xVals = mData.getXVals();
        int count = xVals.size();
        float step = count > 1 ? content.width() / (count - 1) : 0f;
        if (mXAxis.isEnabled()) {
            float axisY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                linePaint.setColor(Color.GRAY);
                canvas.drawLine(left, axisY, right, axisY, linePaint);
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(mXAxis.getTextSize()));
            textPaint.setColor(mXAxis.getTextColor());
            float labelY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? bottom + textPaint.getTextSize() + dp(2f) : top - dp(4f);
            for (int i = 0; i < count; i += mXAxis.getLabelsToSkip() + 1) {
                float x = left + i * step;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    linePaint.setColor(Color.GRAY);
                    canvas.drawLine(x, top, x, bottom, linePaint);
                }
                String label = xVals.get(i);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = textPaint.measureText(label) / 2f;
                    x = Math.max(half, Math.min(width - half, x));
                }
                canvas.drawText(label, x, labelY, textPaint);
            }
        }

        // lines, circles and values, up to the animated share of the x range
        float lastIndex = (count - 1) * mPhaseX;
        for (LineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            float prevX = 0f;
            float prevY = 0f;
            for (Entry e : set.getYVals()) {
                if (e.getXIndex() > lastIndex) {
                    break;
                }
                float x = left + e.getXIndex() * step;
                float y = bottom - (e.getVal() - min) / (max - min) * content.height();
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else if (set.isDrawCubicEnabled()) {
                    float dx = (x - prevX) / 2f;
                    path.cubicTo(prevX + dx, prevY, x - dx, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.save();
            canvas.clipRect(0, top, width, bottom + dp(set.getCircleSize()));
            canvas.drawPath(path, linePaint);
            canvas.restore();
            linePaint.setStrokeWidth(dp(1f));

            for (Entry e : set.getYVals()) {
                if (e.getXIndex() > lastIndex) {
                    break;
                }
                float x = left + e.getXIndex() * step;
                float y = bottom - (e.getVal() - min) / (max - min) * content.height();
                if (set.isDrawCirclesEnabled()) {
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2f, linePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTextSize(dp(9f));
                    textPaint.setColor(set.getColor());
                    canvas.drawText(mAxisLeft.getFormattedLabel(e.getVal()), x, y - dp(5f), textPaint);
                }
            }
        }

        // legend under the chart
        if (mLegend.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(dp(mLegend.getTextSize()));
            textPaint.setColor(mLegend.getTextColor());
            float x = pad;
            float y = height - pad;
            float box = textPaint.getTextSize() * 0.8f;
            for (LineDataSet set : mData.getDataSets()) {
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(set.getColor());
                canvas.drawRect(x, y - box, x + box, y, linePaint);
                x += box + dp(4f);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, textPaint);
                x += textPaint.measureText(label) + dp(10f);
            }
        }

        if (mDescription != null && !mDescription.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setTextSize(dp(9f));
            textPaint.setColor(Color.BLACK);
            canvas.drawText(mDescription, width - pad, height - pad, textPaint);
        }
    }
}

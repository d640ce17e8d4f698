/*
 * Draws a fixed 3x3 grid of dots and lights the ones whose cells were passed to setPath. setPath
 * keeps its own copy of the cells and asks for a redraw, and onDraw then colours each dot by
 * whether its cell is in that copy.
 */
package com.framework.widget.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A small 3x3 grid that mirrors the dots of the pattern being drawn.
 */
public class LockIndicator extends View {

    private static final int COLOR_OFF = Color.parseColor("#D8D8D8");
    private static final int COLOR_ON = Color.parseColor("#3D8AF7");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LockPatternView.Cell> path = new ArrayList<LockPatternView.Cell>();

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lights the dots of the pattern; null or empty turns them all off. */
    public void setPath(List<LockPatternView.Cell> cells) {
        // The view copies the cells into its own list, so later changes to the caller's list do
        // not show until setPath is called again.
        path.clear();
        if (cells != null) {
            path.addAll(cells);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact size the view asks for 36dp. At density 3 that is 108 px, which gives
        // cells of 36 px and dots of radius 10.8 px.
        int def = Math.round(36 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell * 0.3f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // contains matches by identity here, because Cell has no equals and Cell.of
                // returns the same shared instance for each row and column.
                paint.setColor(path.contains(LockPatternView.Cell.of(r, c)) ? COLOR_ON : COLOR_OFF);
                canvas.drawCircle(cell * (c + 0.5f), cell * (r + 0.5f), radius, paint);
            }
        }
    }
}

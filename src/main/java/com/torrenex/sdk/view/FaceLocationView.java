/*
 * Custom View that holds data describing a face's position. It stores the sample Size and
 * orientation through setSample, and a face rectangle with two points through updateLocation.
 * onDraw defers to View's own drawing.
 */
package com.torrenex.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.hotvision.utility.Size;

/**
 * 用于绘制人脸位置的view
 */
public class FaceLocationView extends View {
    /**
     * 线条宽度
     */
    private static final int STROKE_WIDTH = 3;

    private Paint paint;

    private Size size;
    private int orientation;

    private float rectPX;
    private float pointPX;

    private Rect rect;
    private Point left;
    private Point right;

    public FaceLocationView(Context context) {
        super(context);
        init();
    }

    public FaceLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaceLocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private int dp2px(int n) {
        // Converts dp to pixels; adding 0.5 rounds to the nearest pixel before truncation.
        // Example: n = 3 at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (n * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setSample(Size s, int o) {
        this.size = s;
        this.orientation = o;
    }

    public void updateLocation(Rect r, Point l, Point ri) {
        // The caller's Rect and Point objects are kept, not copied, so later changes to them show
        // through.
        this.rect = r;
        this.left = l;
        this.right = ri;
    }
}

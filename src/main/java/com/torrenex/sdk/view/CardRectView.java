/*
 * Custom View that keeps a card frame rectangle, a zoom factor and an Edges value set from
 * outside. Every constructor creates its Paint through init, and onDraw defers to View's own
 * drawing.
 */
package com.torrenex.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.hotvision.utility.Edges;

public class CardRectView extends View {
    private Paint paint;
    private float zoom;
    private Rect frame;
    private Edges edges;

    public CardRectView(Context context) {
        super(context);
        init();
    }

    public CardRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardRectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setEdges(Edges edges) {
        this.edges = edges;
    }

    public void setFrame(int left, int top, int right, int bottom) {
        // Builds a new Rect, unlike the overload below, which keeps the caller's Rect object, so
        // later changes to that object show through.
        this.frame = new Rect(left, top, right, bottom);
    }

    public void setFrame(Rect frame) {
        this.frame = frame;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

}

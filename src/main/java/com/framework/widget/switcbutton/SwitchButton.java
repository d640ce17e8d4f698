/*
 * Draws an on/off switch itself: onMeasure picks a default size, onDraw paints a pill-shaped track
 * coloured by the checked state and a white circle placed by thumbCenterX, while CompoundButton
 * supplies the toggling on tap.
 */
package com.framework.widget.switcbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round thumb; a tap toggles it (CompoundButton
 * behaviour, so setChecked and OnCheckedChangeListener work as usual).
 */
public class SwitchButton extends CompoundButton {

    private static final int TRACK_ON = Color.parseColor("#4CD964");
    private static final int TRACK_OFF = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        // Removing the button drawable and background leaves onDraw as the only painting.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default 51 x 31 dp in pixels; resolveSize keeps it unless the parent's spec fixes or
        // caps the size.
        int w = resolveSize(Math.round(51 * density), widthMeasureSpec);
        int h = resolveSize(Math.round(31 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height as corner radius makes the track's ends semicircles.
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? TRACK_ON : TRACK_OFF);
        if (!isEnabled()) {
            // Set after setColor, which resets alpha, so a disabled switch is drawn half
            // transparent.
            paint.setAlpha(128);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
        // E.g. h = 62 px gives an inset of 3.72 and a thumb radius of 27.28.
        float inset = h * 0.06f;
        float thumbRadius = radius - inset;
        float cx = thumbCenterX(w, radius);
        paint.setColor(Color.WHITE);
        if (!isEnabled()) {
            paint.setAlpha(200);
        }
        canvas.drawCircle(cx, radius, thumbRadius, paint);
    }

    /** Where the thumb's centre lies: at the on side while checked, else at the off side. */
    protected float thumbCenterX(float width, float radius) {
        return isChecked() ? width - radius : radius;
    }
}

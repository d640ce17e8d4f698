/*
 * Draws a rounded track across the padded content area and, over it, a filled rounded bar whose
 * length follows progress. The corner radius is half the height, so both bars end in semicircles.
 */
package com.galdarix.hairy.ui.widget.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with rounded ends; progress 0 to 100.
 */
public class RoundCornerProgressBar extends View {

	private static final float MAX = 100f;

	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private float progress;

	public RoundCornerProgressBar(Context context) {
		this(context, null);
	}

	public RoundCornerProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
		progressPaint.setColor(Color.parseColor("#F2473A"));
	}

	public void setProgress(float progress) {
		// Progress is clamped before it is stored, so setProgress(150) keeps 100 and
		// setProgress(-5) keeps 0; invalidate then asks for a redraw with the new value.
		this.progress = Math.max(0f, Math.min(MAX, progress));
		invalidate();
	}

	public float getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Width and height exclude padding, so the bars sit inside the padded box.
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = h / 2f;
		float left = getPaddingLeft();
		float top = getPaddingTop();
		rect.set(left, top, left + w, top + h);
		canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
		// At progress 0 only the track is drawn.
		if (progress > 0) {
			// The fill is never shorter than its height, so a small value still draws a full
			// circle. For example, with w = 200 and h = 10, progress 2 gives 4 px, which is raised
			// to 10.
			float width = Math.max(h, w * progress / MAX);
			rect.set(left, top, left + width, top + h);
			canvas.drawRoundRect(rect, radius, radius, progressPaint);
		}
	}
}

package com.galdarix.hairy.ui.widget.slidingswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round thumb that slides to its side when the
 * state changes (instantly while animation is off). A tap toggles it; setChecked and
 * OnCheckedChangeListener work as for any CompoundButton.
 */
public class SwitchButton extends CompoundButton {

	private static final int TRACK_ON = Color.parseColor("#4CD964");
	private static final int TRACK_OFF = Color.parseColor("#E5E5E5");
	private static final long SLIDE_DURATION = 200;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean animationEnabled = true;
	/** Thumb position: 0 at the off side, 1 at the on side. */
	private float thumbPosition;
	private ValueAnimator animator;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setFocusable(true);
		setButtonDrawable(null);
		setBackground(null);
		thumbPosition = isChecked() ? 1f : 0f;
	}

	public void setAnimationEnabled(boolean enabled) {
		this.animationEnabled = enabled;
	}

	@Override
	public void setChecked(boolean checked) {
		boolean changed = checked != isChecked();
		super.setChecked(checked);
		float target = checked ? 1f : 0f;
		if (animator != null) {
			animator.cancel();
		}
		if (changed && animationEnabled && isAttachedToWindow()) {
			animator = ValueAnimator.ofFloat(thumbPosition, target);
			animator.setDuration(SLIDE_DURATION);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					thumbPosition = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
			animator.start();
		} else {
			thumbPosition = target;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int w = resolveSize(Math.round(51 * density), widthMeasureSpec);
		int h = resolveSize(Math.round(31 * density), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float radius = h / 2f;
		rect.set(0, 0, w, h);
		paint.setColor(isChecked() ? TRACK_ON : TRACK_OFF);
		if (!isEnabled()) {
			paint.setAlpha(128);
		}
		canvas.drawRoundRect(rect, radius, radius, paint);
		float thumbRadius = radius - h * 0.06f;
		float cx = radius + (w - 2 * radius) * thumbPosition;
		paint.setColor(Color.WHITE);
		if (!isEnabled()) {
			paint.setAlpha(200);
		}
		canvas.drawCircle(cx, radius, thumbRadius, paint);
	}
}

package com.galdarix.hairy.ui.widget.slidingswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Version B's name for {@link com.framework.widget.switcbutton.SwitchButton}: the same switch,
 * whose thumb slides to its side when the state changes (instantly while animation is off).
 */
public class SwitchButton extends com.framework.widget.switcbutton.SwitchButton {

	private static final long SLIDE_DURATION = 200;

	private boolean animationEnabled = true;
	/** Thumb position: 0 at the off side, 1 at the on side. */
	private float thumbPosition;
	private ValueAnimator animator;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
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
	protected float thumbCenterX(float width, float radius) {
		return radius + (width - 2 * radius) * thumbPosition;
	}
}

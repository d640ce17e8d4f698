package com.galdarix.hairy.ui.widget.lockpattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The 3x3 gesture pad of the gesture screens: com.framework.widget.lockpattern.LockPatternView
 * (its Cell and DisplayMode), which can be switched off while a result is shown.
 */
public class LockPatternView extends com.framework.widget.lockpattern.LockPatternView {

	/** Hears the drawing of a pattern. */
	public interface PatternListener extends OnPatternListener {
	}

	private boolean patternEnabled = true;

	public LockPatternView(Context context) {
		super(context);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Whether the pad takes input. */
	public void setPatternEnabled(boolean enabled) {
		this.patternEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return patternEnabled && super.onTouchEvent(event);
	}
}

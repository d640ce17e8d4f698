package com.galdarix.hairy.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * A red badge in the top right corner of another view: a count (setBadgeCount), or a plain dot
 * (setBadgeSize). setTargetView puts the target and the badge into a new FrameLayout in the
 * target's place; the frame takes over the target's layout parameters.
 */
public class BadgeView extends TextView {

	private float dotSize;

	public BadgeView(Context context) {
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
		int pad = dp(4);
		setPadding(pad, 0, pad, 0);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.RED);
		background.setCornerRadius(dp(9));
		setBackground(background);
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16),
				Gravity.RIGHT | Gravity.TOP));
		setVisibility(View.GONE);
	}

	private int dp(float value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Shows count (99+ above 99); 0 or less hides the badge. A badge sized as a dot shows only
	 * the dot.
	 */
	public void setBadgeCount(int count) {
		if (count <= 0) {
			setVisibility(View.GONE);
			return;
		}
		if (dotSize <= 0) {
			setText(count > 99 ? "99+" : String.valueOf(count));
		}
		setVisibility(View.VISIBLE);
	}

	/** Makes the badge a dot of this size in dp, without text. */
	public void setBadgeSize(float sizeDp) {
		dotSize = sizeDp;
		setText("");
		setPadding(0, 0, 0, 0);
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = dp(sizeDp);
		lp.height = dp(sizeDp);
		setLayoutParams(lp);
		setVisibility(View.VISIBLE);
	}

	/** Margins in dp inside the target's frame. */
	public void setBadgeMargin(int left, int top, int right, int bottom) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		lp.setMargins(dp(left), dp(top), dp(right), dp(bottom));
		setLayoutParams(lp);
	}

	/** Puts the badge on the tab at index of the tab widget. */
	public void setTargetTab(TabWidget tabWidget, int index) {
		View tab = tabWidget.getChildTabViewAt(index);
		setTargetView(tab);
	}

	/** Puts the badge in the top right corner of target. */
	public void setTargetView(View target) {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (target == null || !(target.getParent() instanceof ViewGroup)) {
			return;
		}
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent instanceof FrameLayout && parent.getTag() == BadgeView.class) {
			// the target has a badge frame already
			parent.addView(this);
			return;
		}
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams targetParams = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout frame = new FrameLayout(getContext());
		frame.setTag(BadgeView.class);
		parent.addView(frame, index, targetParams);
		frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		frame.addView(this);
	}
}

/*
 * A HorizontalScrollView holding a LinearLayout of TextView tabs, built from the pager adapter's
 * titles. setViewPager registers this view as the page listener and builds the tabs. A tap on a
 * tab sets the pager's page. onPageSelected recolours the tabs, moves the underline, scrolls the
 * chosen tab to the middle and forwards to the optional listener. Tab widths come from the screen
 * width, not from this view's width.
 */
package com.galdarix.hairy.ui.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of text tabs, one per page of a ViewPager, titled by the adapter's
 * getPageTitle; the selected tab is red and underlined. At most four tabs share the width,
 * more scroll.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private static final int VISIBLE_TABS = 4;
	private static final int COLOR_SELECTED = Color.parseColor("#F2473A");
	private static final int COLOR_NORMAL = Color.parseColor("#666666");

	private final LinearLayout tabLayout;
	private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Lets the inner row stretch to the scroll view's size when its own content is smaller.
		setFillViewport(true);
		// The underline is painted in the inner row's dispatchDraw after its children, so it lies
		// over the tabs. It is 2 dp tall along the bottom edge, spanning the selected tab from its
		// left to its right.
		tabLayout = new LinearLayout(context) {
			@Override
			protected void dispatchDraw(Canvas canvas) {
				super.dispatchDraw(canvas);
				if (selectedIndex >= 0 && selectedIndex < getChildCount()) {
					View tab = getChildAt(selectedIndex);
					float height = 2 * getResources().getDisplayMetrics().density;
					canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), underlinePaint);
				}
			}
		};
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		underlinePaint.setColor(COLOR_SELECTED);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view) {
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		// selectedIndex is set before the rebuild so the rebuilt tabs select the pager's current
		// page.
		selectedIndex = view.getCurrentItem();
		notifyDataSetChanged();
	}

	/** Also hears the pager's page changes. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Builds the tabs again from the pager's adapter. */
	public void notifyDataSetChanged() {
		// Old tabs are removed first; with no pager the row stays empty.
		tabLayout.removeAllViews();
		if (viewPager == null) {
			return;
		}
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Example: on a 1080 px screen, 3 tabs get 360 px each. 6 tabs are capped at 4 visible and
		// get 270 px each, a 1620 px row that scrolls. With 0 tabs, max(1, ...) avoids a division
		// by zero.
		int tabWidth = screenWidth / Math.max(1, Math.min(count, VISIBLE_TABS));
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The pager then reports the page change through onPageSelected, which does
					// the visual selection.
					viewPager.setCurrentItem(position);
				}
			});
			tabLayout.addView(tab, new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// Clamps the old selection to the last tab. With no tabs this selects 0, which the bounds
		// checks in select and dispatchDraw then skip.
		select(Math.min(selectedIndex, Math.max(0, count - 1)));
		requestLayout();
	}

	private void select(int position) {
		selectedIndex = position;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			((TextView) tabLayout.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
		}
		tabLayout.invalidate();
		if (position >= 0 && position < tabLayout.getChildCount()) {
			final View tab = tabLayout.getChildAt(position);
			// Posted so the scroll runs after layout, when the tab's left edge and width are
			// known. For example, a tab at left 810 and 270 wide in a 1080 px view scrolls to 810
			// - 405 = 405, centring it.
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Each pager callback is forwarded only when a listener was set.
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}

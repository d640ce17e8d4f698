package com.galdarix.hairy.ui.widget.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of tabs, one per page of a ViewPager, sharing the width. Each tab's view comes from a
 * TabHolder made by the TabHolderFactory; tapping a tab shows its page, and the selected tab is
 * kept in view.
 */
public class CustomTabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	/** Makes the view of one tab and redraws it when the selection changes. */
	public abstract static class TabHolder {
		public abstract View createTabView(LayoutInflater inflater, int position);

		public abstract void setTabSelected(int position, boolean selected);
	}

	/** Makes one TabHolder per tab. */
	public interface TabHolderFactory {
		TabHolder createTabItemHolder();
	}

	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private TabHolderFactory holderFactory;
	private TabHolder[] holders = new TabHolder[0];
	private int selectedIndex;

	public CustomTabPageIndicator(Context context) {
		this(context, null);
	}

	public CustomTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setTabHolderFactory(TabHolderFactory factory) {
		this.holderFactory = factory;
		notifyDataSetChanged();
	}

	public void setViewPager(ViewPager view) {
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		selectedIndex = view.getCurrentItem();
		notifyDataSetChanged();
	}

	/** Builds the tabs again from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		if (viewPager == null || holderFactory == null) {
			holders = new TabHolder[0];
			return;
		}
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		holders = new TabHolder[count];
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < count; i++) {
			TabHolder holder = holderFactory.createTabItemHolder();
			holders[i] = holder;
			View tab = holder.createTabView(inflater, i);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
					select(position);
				}
			});
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		select(Math.min(selectedIndex, Math.max(0, count - 1)));
		requestLayout();
	}

	private void select(int position) {
		selectedIndex = position;
		for (int i = 0; i < holders.length; i++) {
			holders[i].setTabSelected(i, i == position);
		}
		if (position >= 0 && position < tabLayout.getChildCount()) {
			final View tab = tabLayout.getChildAt(position);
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
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

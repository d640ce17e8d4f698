/*
 * Serves a fixed list of pages to the pager and takes each tab's title from its page. It also
 * answers the layout's question of whether the page at a position can still scroll vertically,
 * going to that page's own check.
 */
package com.galdarix.hairy.ui.test;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over the pages of a ScrollableLayout; it answers the layout's scroll questions for the
 * page at a position.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

	private final Resources mResources;
	/**
	 * The pages are returned as they are, in list order, so position n is always the nth page.
	 */
	private final List<BaseFragment> mFragments;

	public ViewPagerAdapter(FragmentManager fm, Resources resources, List<BaseFragment> fragments) {
		super(fm);
		mResources = resources;
		mFragments = fragments;
	}

	@Override
	public BaseFragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as no pages.
		return mFragments == null ? 0 : mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mFragments.get(position).getTitle(mResources);
	}

	public boolean canScrollVertically(int position, int direction) {
		// A position outside the list, such as -1 while nothing is selected, answers false instead
		// of throwing.
		return position >= 0 && position < getCount() && getItem(position).canScrollVertically(direction);
	}
}

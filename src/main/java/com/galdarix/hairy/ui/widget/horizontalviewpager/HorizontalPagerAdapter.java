package com.galdarix.hairy.ui.widget.horizontalviewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Exposes each page's width through pageWidthAt; subclasses override getPageWidth to change it.
 */
public abstract class HorizontalPagerAdapter extends FragmentPagerAdapter {
	public HorizontalPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Returns the width of the page at the given position, as a fraction of
	 * the container width.
	 * 
	 * @param position
	 *            The page's position in terms of array index.
	 * @return The width for the {@link #getItem(int) PageFragment}.
	 */
	public float pageWidthAt(int position) {
		return getPageWidth(position);
	}

	@Override
	public float getPageWidth(int position) {
		// The base PagerAdapter returns 1.0, a full container width per page.
		return super.getPageWidth(position);
	}
}

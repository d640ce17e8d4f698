package com.galdarix.hairy.ui.widget.autoscrollview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter of plain views that reuses the views of pages that left the screen:
 * getView receives one as convertView, like a list adapter.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final List<View> scrap = new ArrayList<View>();

	public RecyclingPagerAdapter() {
	}

	/** The view of the page at position; convertView is a view to reuse, or null. */
	public abstract View getView(int position, View convertView, ViewGroup container);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
		View view = getView(position, convertView, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		scrap.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// pages are rebuilt when the data changes
		return POSITION_NONE;
	}
}

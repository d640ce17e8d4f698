package com.galdarix.hairy.ui.test;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A page of a ScrollableLayout pager: it tells the layout whether it can still scroll, takes the
 * fling the layout did not use, and gives its tab title. initView runs once the view exists;
 * lazyLoad runs the first time the page is both created and visible.
 */
public abstract class BaseFragment extends Fragment {

	protected Activity mActivity;

	private boolean viewCreated;
	private boolean loaded;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
		initView();
		tryLazyLoad();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
		loaded = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		tryLazyLoad();
	}

	private void tryLazyLoad() {
		if (viewCreated && !loaded && getUserVisibleHint()) {
			loaded = true;
			lazyLoad();
		}
	}

	/**
	 * The view of v with the given id.
	 */
	@SuppressWarnings("unchecked")
	protected <V> V findView(View v, int resId) {
		return (V) v.findViewById(resId);
	}

	protected void initView() {
	}

	protected abstract void lazyLoad();

	/**
	 * Whether the page's content can still scroll in direction (negative up, positive down).
	 */
	public abstract boolean canScrollVertically(int direction);

	/**
	 * The rest of a fling that the layout hands to the page.
	 */
	public abstract void onFlingOver(int y, long duration);

	public abstract CharSequence getTitle(Resources resources);

	/**
	 * The tag the page is known by in the fragment manager.
	 */
	public abstract String getSelfTag();
}

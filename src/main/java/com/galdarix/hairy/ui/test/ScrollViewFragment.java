/*
 * Shows an HTML string in a WebView that fills the page, on the color passed to newInstance.
 * loadHtml may be called before or after the view exists, because the string is kept and shown in
 * onCreateView as well. The ScrollableLayout's scroll checks and leftover flings go to the WebView
 * and are skipped while it is absent. The title is kept in a field and in the arguments, and
 * getTitle reads it back.
 */
package com.galdarix.hairy.ui.test;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A page that shows an HTML text (a product's description, borrower, risk measures) on a colored
 * background.
 */
public class ScrollViewFragment extends BaseFragment {

	private static final String ARG_COLOR = "arg.Color";
	private static final String ARG_TITLE = "arg.Title";

	private WebView mWebView;
	private String mTitle;
	/**
	 * Kept so HTML set before the view exists, or before the view is rebuilt, is shown once
	 * onCreateView runs.
	 */
	private String mHtml;

	public static ScrollViewFragment newInstance(int color) {
		ScrollViewFragment fragment = new ScrollViewFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_COLOR, color);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mWebView = new WebView(inflater.getContext());
		mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Only a fragment made with arguments gets the background color.
		if (getArguments() != null) {
			mWebView.setBackgroundColor(getArguments().getInt(ARG_COLOR));
		}
		if (mHtml != null) {
			showHtml();
		}
		return mWebView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so the null checks elsewhere skip a view that no longer exists.
		mWebView = null;
	}

	public void setTitle(String title) {
		mTitle = title;
		Bundle args = getArguments();
		if (args != null) {
			// Also stored in the arguments, when there are any, so getTitle can read it back into
			// an empty field.
			args.putString(ARG_TITLE, title);
		}
	}

	/**
	 * Shows html now, or once the view exists.
	 */
	public void loadHtml(String html) {
		// Null becomes "", so onCreateView loads a blank page rather than skipping the load.
		mHtml = html == null ? "" : html;
		if (mWebView != null) {
			showHtml();
		}
	}

	private void showHtml() {
		// Loaded as UTF-8 text with no base URL, so relative links in the HTML have nothing to
		// resolve against.
		mWebView.loadDataWithBaseURL(null, mHtml, "text/html", "utf-8", null);
	}

	@Override
	protected void lazyLoad() {
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Without a view the page reports it cannot scroll, which leaves scrolling to the layout.
		return mWebView != null && mWebView.canScrollVertically(direction);
	}

	@Override
	public void onFlingOver(int y, long duration) {
		if (mWebView != null) {
			// y is passed as the vertical fling velocity.
			mWebView.flingScroll(0, y);
		}
	}

	@Override
	public CharSequence getTitle(Resources resources) {
		// An unset title is read from the arguments once and then kept.
		if (mTitle == null && getArguments() != null) {
			mTitle = getArguments().getString(ARG_TITLE);
		}
		return mTitle;
	}

	@Override
	public String getSelfTag() {
		return getTag();
	}
}

/*
 * Same pull-to-refresh wrapper as the list view, but around a SlideExpandListView; pull readiness
 * comes from the framework list view's static start and end checks.
 */
package com.galdarix.hairy.ui.widget.slideexpandable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * PullToRefreshBase over a SlideExpandListView.
 */
public class PullToRefreshSlideExpandableListView extends PullToRefreshBase<SlideExpandListView> {

	public PullToRefreshSlideExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SlideExpandListView createRefreshableView(Context context, AttributeSet attrs) {
		// attrs are not passed on, so arrow images and child-tap listeners must be set on
		// getRefreshableView() in code.
		return new SlideExpandListView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return PullToRefreshListView.isListAtStart(getRefreshableView());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return PullToRefreshListView.isListAtEnd(getRefreshableView());
	}

	public void setAdapter(ListAdapter adapter) {
		// The adapter still has to call bindRow on the inner list for each row it builds.
		getRefreshableView().setAdapter(adapter);
	}
}

package com.galdarix.hairy.ui.widget.slideexpandable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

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
		return new SlideExpandListView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(list.getChildCount() - 1).getBottom()
				<= list.getHeight() - list.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}
}

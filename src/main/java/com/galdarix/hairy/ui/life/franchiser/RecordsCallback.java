/*
 * Loads the franchiser transaction list page by page for HRFranchiserTransactionListFragment. It
 * reads and updates the fragment's pageNo, firstLoad and refresh mode, and fills the list behind
 * its adapter.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.content.Context;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.RRSOrderListBodyModel;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase.Mode;

/**
 * One page (20) of the franchiser payments: a pull down replaces the list, other pages are
 * added; a short page means there is no more to pull up.
 */
class RecordsCallback extends BaseCallBack<RRSOrderListBodyModel> {

	private static final int PAGE_SIZE = 20;

	private final HRFranchiserTransactionListFragment fragment;

	RecordsCallback(HRFranchiserTransactionListFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected HRFrameLayout4Loading getLoadingView() {
		// Only the first load while attached gets the fragment's loading layout; every later load
		// passes null.
		return fragment.isAdded() && fragment.firstLoad ? fragment.loadingLayout : null;
	}

	@Override
	protected void onSuccess(RRSOrderListBodyModel body) {
		if (!fragment.isAdded()) {
			return;
		}
		// Page 1 or a pull from the top replaces the data: the old rows are cleared before the new
		// ones are added.
		if (fragment.pageNo == 1 || fragment.refreshMode == Mode.PULL_FROM_START) {
			fragment.adapter.getData().clear();
		}
		int count = body == null || body.orderList == null ? 0 : body.orderList.size();
		if (count > 0) {
			fragment.adapter.getData().addAll(body.orderList);
		}
		fragment.pageNo++;
		// Example: a page of 20 rows leaves pulling up possible, while 7 rows (or none) means the
		// end was reached, so only pull-down stays enabled.
		if (count < PAGE_SIZE) {
			fragment.setRefreshMode(Mode.PULL_FROM_START);
		}
		fragment.firstLoad = false;
		fragment.adapter.notifyDataSetChanged();
		// An empty list after the update switches the loading layout to its empty state, with its
		// own icon and tip.
		if (fragment.adapter.getCount() == 0) {
			fragment.loadingLayout.resetNetworkBackground();
			fragment.loadingLayout.setEmptyIcon(Integer.valueOf(R.drawable.ic_empty_bank));
			fragment.loadingLayout.setEmptyTip("暂无交易记录");
		}
	}

	@Override
	protected void onFinish() {
		// The refresh indicator stops after every request, whatever its outcome, once the base
		// class has finished its own work.
		super.onFinish();
		fragment.stopRefreshing();
	}
}

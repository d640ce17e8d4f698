/*
 * Refreshes the accelerator main screen from one reply. The rate and money labels are set first.
 * The investments grid and the friends list are then each cleared and refilled through their
 * adapters, and the empty-state views are switched by the adapter counts. A flag stored in
 * AcceleratorManager under the main fragment's class name makes the first guide appear only on the
 * first successful load.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.content.Context;
import android.view.View;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.AcceleratorMainBodyModel;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.StringUtils;

/**
 * The accelerator screen's figures: total and today's rate, today's extra earnings, the
 * accelerated investments (grid) and today's friends (accelerated first, then those still
 * waiting). The first time the data is shown the help guides follow.
 */
class AcceleratorInfoCallback extends BaseCallBack<AcceleratorMainBodyModel> {

	private final HRAcceleratorMainFragment fragment;

	AcceleratorInfoCallback(HRAcceleratorMainFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(AcceleratorMainBodyModel body) {
		if (body == null || !fragment.isAdded()) {
			return;
		}
		fragment.tvAcceleratorRate.setText(StringUtils.formatNumber(body.totalAccelerationRate * 100,
				"###,###,###,##0.0") + "%");
		fragment.tvTodayAcceleratorRate.setText(StringUtils.formatNumber(body.todayAccelerationRate * 100,
				"###,###,###,##0.0") + "%");
		// A missing benefit shows as "0.00" rather than the text "null".
		fragment.tvMoney.setText(body.totalAccelerationBenefit == null ? "0.00" : body.totalAccelerationBenefit);

		// Clearing before adding keeps a refresh from stacking the old orders under the new ones.
		fragment.investedAdapter.getData().clear();
		if (body.orders != null) {
			fragment.investedAdapter.getData().addAll(body.orders);
		}
		fragment.investedAdapter.notifyDataSetChanged();
		// The empty state is read from the adapter's count after the refill, so null orders and
		// empty orders both show the empty layout.
		boolean noInvestment = fragment.investedAdapter.getCount() == 0;
		fragment.layoutEmptyInvestment.setVisibility(noInvestment ? View.VISIBLE : View.GONE);
		fragment.gridView.setVisibility(noInvestment ? View.GONE : View.VISIBLE);

		fragment.friendAdapter.getData().clear();
		if (body.acceleratedList != null) {
			fragment.friendAdapter.getData().addAll(body.acceleratedList);
		}
		if (body.unAcceleratedList != null) {
			fragment.friendAdapter.getData().addAll(body.unAcceleratedList);
		}
		fragment.friendAdapter.notifyDataSetChanged();
		fragment.layoutEmptyFriend.setVisibility(fragment.friendAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);

		// The rules dialog comes before the first add / invite of each accelerator activity.
		fragment.showKnowDialogFirst = true;
		String guideKey = HRAcceleratorMainFragment.class.getName();
		// The flag is written right after the guide is shown, so later loads skip it.
		if (!AcceleratorManager.getInstance().getBoolean(guideKey, false)) {
			fragment.showGuideOne();
			AcceleratorManager.getInstance().putBoolean(guideKey, true);
		}
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
			// The field is nulled after dismissing, so the dialog is not dismissed twice and a
			// later load can create its own.
			fragment.loadingDialog = null;
		}
		if (fragment.listView != null) {
			fragment.listView.onRefreshComplete();
		}
	}
}

/*
 * Fills the detail header from the order's details, seeds the fragment's shared row list with the
 * friends still waiting, and then starts paging the accelerators from page 1 through the
 * fragment's onRefresh.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.OrderDetailsBodyModel;
import com.galdarix.hairy.model.api.model.UnAcceleratedItem;
import com.galdarix.hairy.util.StringUtils;

import java.util.HashMap;

/**
 * The accelerated investment's details: the header shows the product, its friends and rates;
 * the friends who have not accelerated it yet are listed under "今日" (tapping one shows its
 * tip), then the accelerators are loaded.
 */
class AcceleratorDetailCallback extends BaseCallBack<OrderDetailsBodyModel> {

	private final HRAcceleratorDetailFragment fragment;

	AcceleratorDetailCallback(HRAcceleratorDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(OrderDetailsBodyModel body) {
		if (body == null || !fragment.isAdded()) {
			return;
		}
		fragment.nameView.setText(body.productName);
		fragment.subView.setText("到期 " + body.productExpiredTime + "     投资金额 "
				+ (body.orderAmount == null ? "0" : body.orderAmount) + "元");
		// The waiting count is the size of unAcceleratedList, or 0 when it is absent, while the
		// accelerator count comes straight from the server.
		int waiting = body.unAcceleratedList == null ? 0 : body.unAcceleratedList.size();
		fragment.friendsView.setText(String.valueOf(waiting));
		fragment.peopleView.setText(String.valueOf(body.acceleratorCount));
		// Rates arrive as fractions: 0.015 times 100 is 1.5, shown as "+1.5%" under the
		// one-decimal pattern.
		fragment.totalView.setText("+" + StringUtils.formatNumber(body.accelerationRate * 100,
				"###,###,###,##0.0") + "%");
		fragment.perView.setText(StringUtils.formatNumber(body.productRate * 100, "###,###,###,##0.0") + "%");
		if (body.unAcceleratedList != null) {
			for (UnAcceleratedItem item : body.unAcceleratedList) {
				HashMap<String, String> row = fragment.objectToMap(item);
				// type "0" marks these rows as waiting friends; the accelerator rows added later
				// from the list request carry no such key.
				row.put("type", "0");
				fragment.dataList.add(row);
			}
		}
		fragment.refreshData();
		// page is reset before onRefresh so that the accelerator request starts again from the
		// first page.
		fragment.page = 1;
		fragment.onRefresh();
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		fragment.showProgress(false);
	}
}

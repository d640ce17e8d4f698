package com.galdarix.hairy.ui.mine.accelerator;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.AcceleratedItem;

import java.util.HashMap;
import java.util.List;

/**
 * One page of the accelerators of the investment: added after the friends (the first page
 * replaces the earlier ones); the next page starts after the last one's id.
 */
class AcceleratorListCallback extends BaseCallBack<List<AcceleratedItem>> {

	private final HRAcceleratorDetailFragment fragment;

	AcceleratorListCallback(HRAcceleratorDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(List<AcceleratedItem> items) {
		if (!fragment.isAdded()) {
			return;
		}
		if (fragment.needReset) {
			fragment.dataList.removeAll(fragment.list);
			fragment.list.clear();
			fragment.needReset = false;
		}
		if (items != null && !items.isEmpty()) {
			for (AcceleratedItem item : items) {
				// resultBuilder holds ",uId," of every row shown, so a row is never added twice.
				String key = "," + item.uId + ",";
				if (fragment.resultBuilder.indexOf(key) >= 0) {
					continue;
				}
				fragment.resultBuilder.append(key);
				HashMap<String, String> row = fragment.objectToMap(item);
				fragment.list.add(row);
				fragment.dataList.add(row);
			}
			fragment.params.put("maxId", items.get(items.size() - 1).uId);
			fragment.page++;
		}
		fragment.refreshData();
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		if (fragment.refreshListView != null) {
			fragment.refreshListView.onRefreshComplete();
		}
	}
}

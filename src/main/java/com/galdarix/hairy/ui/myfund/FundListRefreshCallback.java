/*
 * Handles the reply for the first page of the fund list, which is requested by initData and by
 * pull-down. Errors and finished replies end the refresh animation, but progress does not. A
 * non-empty page on status 0 is shown, and an empty page leaves the old rows as they are.
 */
package com.galdarix.hairy.ui.myfund;

import android.view.View;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.MyfundListResponseModel;

class FundListRefreshCallback implements OnGetBinListener {
	final MyFundActivity activity;
	FundListRefreshCallback(MyFundActivity activity){
		this.activity = activity;
	}
	@Override
	public void onGetBinError(String msg) {
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onGet(int percent) {

	}

	@Override
	public void onGetFinish(String json) {
		MyfundListResponseModel result = JsonUtil.fromJson(
				json, new FundListRefreshType(this));
		activity.listView.onRefreshComplete();
		if (result != null && result.status == 0) {
			if (result.body != null && result.body.size() > 0) {
				// The list is replaced, not appended, which matches pageIndex having been reset to
				// 1. The empty view and view1 are hidden, and the loading layout is shown.
				activity.fundlist = result.body;
				activity.fundListAdapter.notifyDataSetChanged();
				activity.llt_empty.setVisibility(View.GONE);
				activity.loadingLayout.setVisibility(View.VISIBLE);
				activity.view1.setVisibility(View.GONE);
			}
		} else if (result != null) {
			Util.showTip(activity.mthis, result.message);
		}
	}
}

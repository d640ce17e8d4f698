/*
 * Handles the reply for the next page of the fund list, requested on pull-up. Every path, progress
 * included, ends the pull-to-refresh animation. On status 0, a non-empty page is appended to the
 * activity's fundlist, advances pageIndex and redraws the adapter. An empty or missing page shows
 * a no-more hint instead.
 */
package com.galdarix.hairy.ui.myfund;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.MyfundListResponseModel;

class FundListMoreCallback implements OnGetBinListener {
	final MyFundActivity activity;
	FundListMoreCallback(MyFundActivity activity){
		this.activity = activity;
	}
	@Override
	public void onGetBinError(String msg) {
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onGet(int percent) {
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onGetFinish(String json) {
		MyfundListResponseModel result = JsonUtil.fromJson(
				json, new FundListMoreType(this));
		// Ended before the result is checked, so the spinner also stops when parsing gives null.
		activity.listView.onRefreshComplete();
		if (result != null && result.status == 0) {
			if (result.body != null && result.body.size() > 0) {
				activity.pageIndex++;
				activity.fundlist.addAll(result.body);
				activity.fundListAdapter.notifyDataSetChanged();
			} else {
				Util.showTip(activity.mthis, "没有更多了");
			}
		} else if (result != null) {
			Util.showTip(activity.mthis, result.message);
		}
	}
}

/*
 * Handles one page of the fund holding history. On status 0 with rows, it records totalCount and
 * replaces the rows for page 1 or appends them for later pages. An empty page shows the no-data
 * view on page 1 and a "no more" tip on later pages. Both cases end with onGetJson.
 */
package com.galdarix.hairy.ui.myfund;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.fund.FundHoldHistotyResponseModel;

class FundHistoryActivity$2 implements OnGetBinListener {
	final FundHistoryActivity activity;
	FundHistoryActivity$2( FundHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetBinError(String err) {
		// The loading mask is hidden on error only for pages after the first. A failed first page
		// leaves the loading layout as the request set it.
		if (activity.pageIndex > 1) {
			activity.loadingLayout.hideAllMask();
		}
	}

	@Override
	public void onGet(int n) {
	}

	@Override
	public void onGetFinish(String json) {
		FundHoldHistotyResponseModel result = JsonUtil.fromJson(
				json,
				new FundHistoryActivity$2$1(this));
		if (result != null ) {
			if(result.status == 0){
				if (result.body != null
						&& result.body.holdPositionHistories.size() > 0) {

					activity.totalCount = result.body.totalCount;
					if (activity.pageIndex == 1) {
						// Page 1 clears the old rows first, so a refresh replaces them instead of
						// adding to them.
						activity.rows().clear();
					}
					activity.rows().addAll(result.body.holdPositionHistories);

				} else {
					if (activity.pageIndex == 1) {
						activity.loadingLayout.doShowNoData(Util.initPic(
								activity, R.drawable.empty_icon_record),
								"这里啥都没有"
						);
					} else {
						Util.showTip(activity.mthis, "没有更多了", Toast.LENGTH_SHORT);
					}
				}
				// Not reached for a non-zero status or an unparsable reply, so those leave the
				// list as it was.
				activity.onGetJson();
			}else{
				Util.showTip(activity.mthis, result.message);
			}
		}
	}
}

/*
 * Parses the profit-history reply and, when status is 0, passes the body to
 * FundProfitListActivity's adapter. It tags the body with the activity's profitType at the moment
 * the reply arrives, not when it was requested. Errors and progress calls are ignored.
 */
package com.galdarix.hairy.ui.fund;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.GetFundProfitListResponseModel;

/**
 * 基金历史收益数据获取接口回调
 * */
class FundProfitListCallback implements OnGetBinListener {

	final FundProfitListActivity activity;
	
	FundProfitListCallback(FundProfitListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onGetBinError(String arg0) {

	}

	@Override
	public void onGetFinish(String arg0) {

		GetFundProfitListResponseModel responseModel = JsonUtil.fromJson(arg0,
				new FundProfitListTypeToken(this));

		if (responseModel == null) {
			return;
		}

		if(responseModel.status==0){
			
			activity.adapter.updateData(activity.profitType, responseModel.body);
		}
		
	}

	@Override
	public void onGet(int arg0) {

	}

}

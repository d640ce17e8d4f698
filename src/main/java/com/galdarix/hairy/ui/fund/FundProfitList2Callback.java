/*
 * Parses a fund profit-history reply and passes its body to FundProfitListActivity2's adapter. It
 * does so only if the activity's profitType still equals the type saved when the request was made.
 * The constructor saves that type, and onGetFinish compares it before updating.
 */
package com.galdarix.hairy.ui.fund;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.GetFundProfitListResponseModel;

/**
 * 基金历史收益数据获取接口回调
 * */
class FundProfitList2Callback implements OnGetBinListener {

	/**
	 * The results go into this activity's adapter, only while its profitType is still the one
	 * selected when this callback was created.
	 */
	final FundProfitListActivity2 activity;

	/**
	 * Captured at construction, so a later menu change in the activity does not alter it.
	 */
	private final Object requestedType;
	
	FundProfitList2Callback(FundProfitListActivity2 activity)
	{
		this.activity = activity;
		this.requestedType = activity.profitType;
	}

	private static boolean sameType(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
	
	@Override
	public void onGetBinError(String arg0) {
		Util.showTip(activity.mthis, arg0, Toast.LENGTH_SHORT);
	}

	@Override
	public void onGetFinish(String arg0) {

		GetFundProfitListResponseModel responseModel = JsonUtil.fromJson(arg0,
				new FundProfitList2TypeToken(this));

		if (responseModel == null) {
			return;
		}

		if(responseModel.status==0){
			
			// Drops a late reply for an earlier menu choice, so it is not shown under the newly
			// chosen type.
			if (!sameType(requestedType, activity.profitType)) {
				return;
			}
			activity.adapter.updateData(activity.profitType, responseModel.body);
		}
		
	}

	@Override
	public void onGet(int arg0) {

	}

}

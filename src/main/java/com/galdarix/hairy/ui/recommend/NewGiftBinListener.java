package com.galdarix.hairy.ui.recommend;

import android.support.v4.app.FragmentActivity;

import com.framework.net.OnGetBinListener;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;

/**
 * Reply listener for the new-guest gift request. It keeps the account entity, which may be null,
 * and the activity that started the request.
 */
final class NewGiftBinListener implements OnGetBinListener{

	GetAccountInfoBodyModel accountInfo;
	FragmentActivity activity;
	
	NewGiftBinListener(GetAccountInfoBodyModel accountInfo,FragmentActivity activity){
		this.accountInfo=accountInfo;
		this.activity=activity;
	}
	
	@Override
	public void onGet(int i) {
	}

	@Override
	public void onGetFinish(String binData) {
		
	}

	@Override
	public void onGetBinError(String arg0) {
		
	}

}

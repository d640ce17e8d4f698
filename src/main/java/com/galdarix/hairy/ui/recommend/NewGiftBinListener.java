/*
 * Handles the new-guest gift request sent by NewGiftDialogFragment.goStartGift and turns its reply
 * into the gift dialog.
 */
package com.galdarix.hairy.ui.recommend;

import android.support.v4.app.FragmentActivity;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.gift.GiftResponseModel;
import com.galdarix.hairy.util.HRPreferencesHelper;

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

	/**
	 * A gift to display opens the gift dialog over the activity, once per account: the flag stored
	 * under the account keeps goStartGift from asking again.
	 */
	@Override
	public void onGetFinish(String binData) {
		GiftResponseModel response = JsonUtil.fromJson(binData, new NewGiftResponseType(this));
		// Nothing happens for an unparsed reply, a non-zero status, a missing body or display
		// false. The flag then stays unset, so a later call may ask again.
		if (response == null || response.status != 0 || response.body == null || !response.body.display) {
			return;
		}
		if (accountInfo != null) {
			// Skipped when no user entity was found; the dialog still shows in that case but is
			// not remembered.
			HRPreferencesHelper.getInstance().putBoolean(accountInfo.account, true);
		}
		NewGiftDialogFragment dialog = new NewGiftDialogFragment();
		dialog.addValues("gift", response.body.gift);
		dialog.commitAddValues();
		dialog.showAllowingStateLoss(activity);
	}

	@Override
	public void onGetBinError(String arg0) {
		
	}

}

/*
 * After verification, pushes the franchiser main page with the returned user info as its argument.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.RRSUserInfoBodyModle;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * The franchiser is verified: its page (details and payment items) replaces the form.
 */
class FranchiserVerifyCallback extends BaseCallBack<RRSUserInfoBodyModle> {

	private final HRFranchiserVerifyFragment fragment;

	FranchiserVerifyCallback(HRFranchiserVerifyFragment fragment, Context context, LoadingDialog dialog) {
		super(context, dialog);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(RRSUserInfoBodyModle userInfo) {
		// A null body or a detached form pushes nothing.
		if (userInfo == null || !fragment.isAdded()) {
			return;
		}
		HRFranchiserMainFragment main = new HRFranchiserMainFragment();
		// Stored under the literal key "RRSUserInfo", not under a class name as the payment pages
		// in this package do.
		main.putArgument("RRSUserInfo", userInfo);
		fragment.pushFragment(main);
	}
}

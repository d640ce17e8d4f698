package com.galdarix.hairy.ui.login;

import com.framework.net.OnGetBinListener;

/**
 * Receives the result of binding a promotion code for its dialog.
 */
class PromotionCodeListener implements OnGetBinListener{
	PromotionCodeDialogFragment fragment;
	PromotionCodeListener(PromotionCodeDialogFragment fragment) {
		this.fragment = fragment;
	}


@Override
public void onGetFinish(String json) {

}

@Override
public void onGet(int statusCode) {

}

@Override
public void onGetBinError(String erroMsg) {

}

}

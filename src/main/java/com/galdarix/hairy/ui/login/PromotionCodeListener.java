package com.galdarix.hairy.ui.login;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;

/**
 * Receives the result of binding a promotion code for its dialog.
 */
class PromotionCodeListener implements OnGetBinListener{
	PromotionCodeDialogFragment fragment;
	PromotionCodeListener(PromotionCodeDialogFragment fragment) {
		this.fragment = fragment;
	}


/**
 * Status 0: the code is bound and the dialog closes. Otherwise the backend's message shows and the
 * dialog stays for another try.
 */
@Override
public void onGetFinish(String json) {
	BaseResponseModel response = JsonUtil.fromJson(json, new PromotionResponseType(this));
	if (response == null) {
		return;
	}
	if (response.status == 0) {
		Util.showTip(fragment.getActivity(), "推荐码绑定成功", Toast.LENGTH_SHORT);
		fragment.dismissAllowingStateLoss();
	} else {
		Util.showTip(fragment.getActivity(), response.message, Toast.LENGTH_SHORT);
	}
}

@Override
public void onGet(int statusCode) {

}

@Override
public void onGetBinError(String erroMsg) {
	Util.showTip(fragment.getActivity(), erroMsg, Toast.LENGTH_SHORT);
}

}

package com.galdarix.hairy.support;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.GetUbeeAuthKeyModel;

/**
 * Reads the scan SDK's auth key from the reply (AuthKeyTypeReference) and hands it to the listener,
 * which starts the scan; a refused reply shows its message. The error and progress callbacks do
 * nothing.
 */
final class AuthKeyBinListener implements OnGetBinListener {
	YoubeiUtils.GetYoubeiAuthKeyListener listener;
	BaseActivity mthis;
	
	AuthKeyBinListener( YoubeiUtils.GetYoubeiAuthKeyListener listener,BaseActivity mthis ){
		this.mthis = mthis;
		this.listener = listener;
	}
	
	@Override
	public void onGetFinish(String result) {
		GetUbeeAuthKeyModel model = JsonUtil.fromJson(result, new AuthKeyTypeReference(this));
		if (model != null && model.status == 0 && model.body != null && model.body.authKey != null) {
			listener.success(model.body.authKey);
		} else if (model != null) {
			THToast.show(mthis, model.message);
		}
	}

	@Override
	public void onGetBinError(String errorMessage) { }

	@Override
	public void onGet(int percent) { }
}

package com.galdarix.hairy.ui.mybank;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.Toast;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;

 /**
  * Receives the network callbacks: onGetBinError on failure, onGet with an integer, and
  * onGetFinish with the response JSON.
  */
 class HRInputPayPasswordDialog$4 implements OnGetBinListener {

	HRInputPayPasswordDialog this$0;

	// Registers the native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{4767, 4768, 4769, 4770});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	/**
	 * It holds the dialog so the callbacks can reach its fields.
	 */
	HRInputPayPasswordDialog$4(HRInputPayPasswordDialog dialog){
		 this.this$0 = dialog;
	}

	@Override
	public void onGetBinError(String err) {
	}

	@Override
	public void onGet(int n) {
	}

	/**
	 * Reply of deleteBankCard: success goes on to doSuccess; otherwise the server's message (a
	 * wrong pay password) is shown and the field emptied for another try.
	 */
	@Override
	public void onGetFinish(String json) {
		BaseResponseModel model = JsonUtil.fromJson(json, new HRInputPayPasswordDialog$4$1(this));
		if (model != null && model.status == 0) {
			HRInputPayPasswordDialog.access$400(this$0);
		} else {
			HRInputPayPasswordDialog.access$100(this$0).setText("");
			Util.showTip(HRInputPayPasswordDialog.access$200(this$0),
					model == null ? "银行卡解绑失败,请重试!" : model.message, Toast.LENGTH_SHORT);
		}
	}
}

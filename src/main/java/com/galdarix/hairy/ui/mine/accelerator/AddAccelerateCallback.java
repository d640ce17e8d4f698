package com.galdarix.hairy.ui.mine.accelerator;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The chosen investments are accelerated: the manage dialog closes with RESULT_OK, which makes
 * the accelerator screen reload.
 */
class AddAccelerateCallback extends BaseCallBack<Object> {

	private final HRAcceleratorManageDialogFragment dialog;

	AddAccelerateCallback(HRAcceleratorManageDialogFragment dialog, Context context, LoadingDialog loadingDialog) {
		super(context, loadingDialog);
		this.dialog = dialog;
	}

	@Override
	protected void onSuccess(Object body) {
		ToastUtils.show("加速成功", Toast.LENGTH_SHORT);
		dialog.dismissWithResult(Activity.RESULT_OK);
	}
}

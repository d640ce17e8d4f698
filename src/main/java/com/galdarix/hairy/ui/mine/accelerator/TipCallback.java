/*
 * Shows the card dialog with the tip reply, unless the activity is gone or finishing, and closes
 * the loading dialog in onFinish.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.AcceleratedTipResponseModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.google.gson.reflect.TypeToken;

/**
 * The tip about a friend's acceleration arrived: shown in the accelerator card dialog.
 */
class TipCallback extends SimpleJsonHttpResponseHandler<AcceleratedTipResponseModel> {

	private final LoadingDialog loadingDialog;
	private final FragmentActivity activity;

	TipCallback(Context context, LoadingDialog loadingDialog, FragmentActivity activity) {
		super(new TypeToken<AcceleratedTipResponseModel>() {
		}, context);
		this.loadingDialog = loadingDialog;
		this.activity = activity;
	}

	@Override
	public void onSuccess(AcceleratedTipResponseModel result) {
		// A null or finishing activity means the user left before the reply came, so the dialog is
		// not shown.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		HRAcceleratorCardDialogFragment dialog = new HRAcceleratorCardDialogFragment();
		dialog.putArgument("result", result);
		// showAllowingStateLoss avoids the exception a plain commit throws after the activity has
		// saved its state.
		dialog.showAllowingStateLoss(activity);
	}

	@Override
	public void onFinish() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}

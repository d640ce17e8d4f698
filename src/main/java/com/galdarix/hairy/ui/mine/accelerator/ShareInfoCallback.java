/*
 * Opens the share dialog with the career reply, provided the activity is still live, and closes
 * the loading dialog when the request finishes.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.InvestCareerResponseModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.google.gson.reflect.TypeToken;

/**
 * The user's investment career arrived: the share dialog opens with it.
 */
class ShareInfoCallback extends SimpleJsonHttpResponseHandler<InvestCareerResponseModel> {

	private final LoadingDialog loadingDialog;
	private final FragmentActivity activity;

	ShareInfoCallback(Context context, LoadingDialog loadingDialog, FragmentActivity activity) {
		super(new TypeToken<InvestCareerResponseModel>() {
		}, context);
		this.loadingDialog = loadingDialog;
		this.activity = activity;
	}

	@Override
	public void onSuccess(InvestCareerResponseModel result) {
		// The activity is checked rather than a fragment because it is all this callback holds; a
		// null or finishing activity gets no dialog.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		HRAcceleratorShareDialogFragment dialog = new HRAcceleratorShareDialogFragment();
		dialog.putArgument("result", result);
		// Allowing state loss keeps a reply that arrives after onSaveInstanceState from throwing.
		dialog.showAllowingStateLoss(activity);
	}

	@Override
	public void onFinish() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}

/*
 * Runs when the investments reply arrives: it builds the manage dialog with the result and the
 * request code, wires the dialog's result back to the calling fragment, and closes the loading
 * dialog in onFinish.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.InvestForAccModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.google.gson.reflect.TypeToken;

/**
 * The investments that can be accelerated arrived: the manage dialog opens with them; its result
 * goes back to the fragment under requestCode.
 */
class ManageDialogLoadCallback extends SimpleJsonHttpResponseHandler<InvestForAccModel> {

	private final LoadingDialog loadingDialog;
	private final HRBaseFragment fragment;
	private final int requestCode;

	ManageDialogLoadCallback(Context context, LoadingDialog loadingDialog, HRBaseFragment fragment,
			int requestCode) {
		super(new TypeToken<InvestForAccModel>() {
		}, context);
		this.loadingDialog = loadingDialog;
		this.fragment = fragment;
		this.requestCode = requestCode;
	}

	@Override
	public void onSuccess(InvestForAccModel result) {
		FragmentActivity activity = fragment.getActivity();
		// A reply that arrives after the fragment has left its activity opens no dialog.
		if (!fragment.isAdded() || activity == null) {
			return;
		}
		HRAcceleratorManageDialogFragment dialog = new HRAcceleratorManageDialogFragment();
		dialog.putArgument("result", result);
		dialog.putArgument("requestCode", requestCode);
		dialog.setFragmentResultCallback(fragment);
		// showAllowingStateLoss lets the dialog open even after the activity has saved its state,
		// where a plain commit would throw.
		dialog.showAllowingStateLoss(activity);
	}

	@Override
	public void onFinish() {
		// loadingDialog may be null when the caller showed none.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}

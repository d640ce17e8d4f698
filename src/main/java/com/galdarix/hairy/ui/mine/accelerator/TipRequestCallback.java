/*
 * Refreshes an open card dialog with a newly fetched tip by storing the reply and re-running the
 * dialog's view setup.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.content.Context;

import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.AcceleratedTipResponseModel;
import com.google.gson.reflect.TypeToken;

/**
 * The card dialog asked for its tip again: the dialog shows the new one.
 */
class TipRequestCallback extends SimpleJsonHttpResponseHandler<AcceleratedTipResponseModel> {

	private final HRAcceleratorCardDialogFragment dialog;

	TipRequestCallback(HRAcceleratorCardDialogFragment dialog, Context context) {
		super(new TypeToken<AcceleratedTipResponseModel>() {
		}, context);
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(AcceleratedTipResponseModel result) {
		// The reply is stored before the check, so the field holds it even when the views are not
		// rebuilt.
		dialog.tipResponse = result;
		if (dialog.isAdded() && dialog.getView() != null) {
			dialog.initViews();
		}
	}
}

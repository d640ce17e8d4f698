/*
 * Reloads the manage dialog's selectable investments: the reply replaces the items, clears the
 * chosen order ids and amount, recomputes the remaining amount from maxAmount, and switches
 * between the empty and content layouts.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.content.Context;
import android.view.View;

import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.InvestForAccModel;
import com.galdarix.hairy.util.StringUtils;
import com.google.gson.reflect.TypeToken;

/**
 * The manage dialog reloaded its investments: the list, the selection and the remaining amount
 * start over.
 */
class InvestListCallback extends SimpleJsonHttpResponseHandler<InvestForAccModel> {

	private final HRAcceleratorManageDialogFragment dialog;

	InvestListCallback(HRAcceleratorManageDialogFragment dialog, Context context) {
		super(new TypeToken<InvestForAccModel>() {
		}, context);
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(InvestForAccModel result) {
		// The raw result is kept even when the dialog is detached or the body is null, because it
		// is stored before the early return.
		dialog.investResult = result;
		if (!dialog.isAdded() || dialog.getView() == null || result.body == null) {
			return;
		}
		dialog.items = result.body.selectableInvest;
		dialog.selectedOrderIds.clear();
		dialog.selectedAmount = 0.0;
		dialog.maxAmount = StringUtils.toDouble(result.body.maxAmount);
		// selectedAmount was just zeroed, so the text shows the whole maxAmount; "5000" gives
		// 5000.0, and string concatenation of a double prints the ".0".
		dialog.subtitleText.setText("您还可加速:" + (dialog.maxAmount - dialog.selectedAmount) + "元");
		dialog.highlightText(":", "元", dialog.subtitleText);
		boolean empty = dialog.items == null || dialog.items.isEmpty();
		dialog.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		dialog.contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
		if (!empty) {
			// The adapter is attached on the first non-empty load and only notified after that.
			if (dialog.listView.getAdapter() == null) {
				dialog.listView.setAdapter(dialog.adapter);
			} else {
				dialog.adapter.notifyDataSetChanged();
			}
		}
	}
}

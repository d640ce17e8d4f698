/*
 * Shows the masked real name of the payee account after a lookup. An empty name, a failure or a
 * missing payee hides the name row instead.
 */
package com.galdarix.hairy.ui.life;

import android.content.Context;
import android.view.View;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetRealNameBodyModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.StringUtils;

/**
 * The name of the payee account: shown (masked) under the account; an unknown account hides it.
 */
class QueryPayeeNameCallback extends BaseCallBack<GetRealNameBodyModel> {

	private final HRTransferToKJTFragment fragment;

	QueryPayeeNameCallback(HRTransferToKJTFragment fragment, Context context, LoadingDialog dialog) {
		super(context, dialog);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(GetRealNameBodyModel payee) {
		// A reply after the fragment has left changes nothing.
		if (!fragment.isAdded()) {
			return;
		}
		// A null body and an empty name are treated alike: the row is hidden.
		if (payee == null || StringUtils.isEmpty(payee.name)) {
			hide();
			return;
		}
		fragment.tvProceedsPersonName.setText(StringUtils.maskText(payee.name));
		fragment.layoutProceedsPerson.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onFailure(int statusCode, String message) {
		// The base failure handling runs first. The row is then hidden so a previous payee's name
		// is not left showing.
		super.onFailure(statusCode, message);
		if (fragment.isAdded()) {
			hide();
		}
	}

	/**
	 * Clears the text as well as collapsing the row.
	 */
	private void hide() {
		fragment.tvProceedsPersonName.setText("");
		fragment.layoutProceedsPerson.setVisibility(View.GONE);
	}
}

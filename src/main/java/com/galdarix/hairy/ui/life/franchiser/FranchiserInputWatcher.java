package com.galdarix.hairy.ui.life.franchiser;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Franchiser number or ID number typed: confirm follows whether both are filled and the agreement
 * is checked.
 */
class FranchiserInputWatcher implements TextWatcher {

	private final HRFranchiserVerifyFragment fragment;

	FranchiserInputWatcher(HRFranchiserVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (fragment.agreeCheckBox != null && fragment.confirmButton != null) {
			fragment.onCheckedChanged(fragment.agreeCheckBox, fragment.agreeCheckBox.isChecked());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

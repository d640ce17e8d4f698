/*
 * Matches the amount picked in the dialog against the types of the phone number last looked up.
 * The first type with an equal denomination becomes the fragment's chosen type, its price is shown
 * and recharge is enabled.
 */
package com.galdarix.hairy.ui.life;

import com.galdarix.hairy.model.api.model.Type;
import com.galdarix.hairy.ui.common.HRDialogFragment;

/**
 * A top-up amount was chosen in the amounts dialog: it and its price are shown.
 */
class MoneySelectListener implements HRDialogFragment.ConfirmListener {

	private final HRTelephoneFareRechargeFragment fragment;

	MoneySelectListener(HRTelephoneFareRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm(String denomination) {
		// With no looked-up number, the pick is ignored and the button keeps its state.
		if (fragment.phoneNumberInfo == null || fragment.phoneNumberInfo.types == null) {
			return;
		}
		for (Type type : fragment.phoneNumberInfo.types) {
			// The first equal denomination wins. With no match, the earlier type and button state
			// stay.
			if (type.denomination.equals(denomination)) {
				fragment.type = type;
				fragment.showPrice(type.denomination, type.price);
				fragment.rechargeButton.setEnabled(true);
				return;
			}
		}
	}
}

/*
 * Handles the lookup of a typed mobile number. It shows the number's place, then either takes the
 * first top-up type as the default and enables recharge, or clears the choice and disables
 * recharge.
 */
package com.galdarix.hairy.ui.life;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.PhoneNumberInfoBodyModel;
import com.galdarix.hairy.model.api.model.Type;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The number's place and top-up amounts: the place is shown and the first amount is chosen; a
 * number that cannot be topped up shows why.
 */
class PhoneInfoCallback extends BaseCallBack<PhoneNumberInfoBodyModel> {

	private final HRTelephoneFareRechargeFragment fragment;
	/**
	 * The number sent in the lookup, used when the reply omits its mobile field.
	 */
	private final String phoneNumber;

	PhoneInfoCallback(HRTelephoneFareRechargeFragment fragment, Context context, LoadingDialog dialog,
			String phoneNumber) {
		super(context, dialog);
		this.fragment = fragment;
		this.phoneNumber = phoneNumber;
	}

	@Override
	protected void onSuccess(PhoneNumberInfoBodyModel info) {
		if (!fragment.isAdded() || info == null) {
			return;
		}
		if (TextUtils.isEmpty(info.mobile)) {
			// The stored info then always carries a mobile number.
			info.mobile = phoneNumber;
		}
		// The address is preferred and the province is the fallback. The place is shown even when
		// the number cannot be topped up.
		fragment.addressText.setText(TextUtils.isEmpty(info.address) ? info.province : info.address);
		// Any unusable reply (not successful, or without types) clears the stored info and type
		// and disables recharge. A toast appears only if the server sent a message.
		if (!info.success || info.types == null || info.types.isEmpty()) {
			fragment.phoneNumberInfo = null;
			fragment.type = null;
			fragment.rechargeButton.setEnabled(false);
			if (!TextUtils.isEmpty(info.message)) {
				ToastUtils.show(info.message, Toast.LENGTH_SHORT);
			}
			return;
		}
		fragment.phoneNumberInfo = info;
		// The first type is the default amount; the amounts dialog can change it later.
		Type first = info.types.get(0);
		fragment.type = first;
		fragment.showPrice(first.denomination, first.price);
		fragment.rechargeButton.setEnabled(true);
	}
}

package com.galdarix.hairy.utils.presenter;

import android.app.Activity;

/**
 * Reads verification codes from incoming SMS for the card binding screen; see
 * com.galdarix.hairy.util.sms.AddBankCardPresenter.
 */
public class AddBankCardPresenter extends com.galdarix.hairy.util.sms.AddBankCardPresenter {

	private final AddBankCardView view;

	public AddBankCardPresenter(Activity activity, AddBankCardView view) {
		super(activity, null);
		this.view = view;
	}

	@Override
	protected void deliver(String code) {
		if (view != null) {
			view.setVerificationCode(code);
		}
	}
}

package com.galdarix.hairy.util.bankcard;

import android.app.Activity;

/**
 * Reads verification codes from incoming SMS for the code screen; see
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
			view.fillCode(code);
		}
	}
}

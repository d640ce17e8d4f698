package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;

import com.ali.fixHelper;
import com.framework.util.StringUtils;

 /**
  * Text watcher for the pay dialog's amount field.
  */
 class PriceTextWatcher implements android.text.TextWatcher {
	
	HRPayDialogFragment fragment;

	static {
		// Runs once on class initialisation, before any instance exists or any callback is called.
		fixHelper.fixfunc(new int[]{1562, 1563, 1564, 1565});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	PriceTextWatcher(HRPayDialogFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Shows the expected profit of the amount typed; the buy button works while it is above 0.
		String text = s.toString().trim();
		double money = text.matches("\\d+(\\.\\d{0,2})?") ? StringUtils.toDouble(text) : 0;
		if (fragment.tv_maybe != null) {
			HRPayDialogFragment.showProfit(fragment, money);
		}
		if (fragment.btn != null) {
			fragment.btn.setEnabled(money > 0);
		}
	}

}

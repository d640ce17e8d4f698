/*
 * Enables the fragment's confirm button only while the amount field holds at least one character;
 * the amount itself is checked only when the button is clicked.
 */
package com.galdarix.hairy.ui.fund;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 根据输入金额切换确认按钮状态
 */
class AmountTextWatcher implements TextWatcher {
	
	AmountTextWatcher(FundOutToBalanceFragment fragment) {
		this.fragment = fragment;
	}
	
	private FundOutToBalanceFragment fragment;
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) { }
	
	@Override  
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}  
	
	@Override  
	public void afterTextChanged(Editable s) {
		// The button is assigned in initView before this watcher is attached, so it is already set
		// when a text change arrives.
		FundOutToBalanceFragment.getOkButton(fragment).setEnabled(s.length() > 0);
    }
}

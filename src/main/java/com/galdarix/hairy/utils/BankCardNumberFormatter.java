package com.galdarix.hairy.utils;

import android.widget.EditText;

/**
 * Card number field grouping its digits in fours; see
 * com.galdarix.hairy.util.BankCardNumberFormatter.
 */
public class BankCardNumberFormatter extends com.galdarix.hairy.util.BankCardNumberFormatter {

	public BankCardNumberFormatter(EditText editText, int maxLength) {
		super(editText, maxLength);
	}
}

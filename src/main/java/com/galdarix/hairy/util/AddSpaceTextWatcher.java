package com.galdarix.hairy.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits typed into a field as the user types: bank card numbers in fours
 * ("6222 0202 0001 2345"), mobile numbers 3-4-4 ("138 1234 5678"). It attaches itself to the
 * field; getTextNotSpace() gives the digits without the spaces.
 */
public class AddSpaceTextWatcher implements TextWatcher {

	public enum SpaceType {
		/** groups of four */
		bankCardNumberType,
		/** 3-4-4 */
		mobilePhoneNumberType
	}

	protected final EditText editText;
	private SpaceType spaceType = SpaceType.bankCardNumberType;
	private boolean formatting;

	/**
	 * @param maxLength the longest text the field takes, spaces included
	 */
	public AddSpaceTextWatcher(EditText editText, int maxLength) {
		this.editText = editText;
		editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
		editText.addTextChangedListener(this);
	}

	public void setSpaceType(SpaceType spaceType) {
		this.spaceType = spaceType;
		format(editText.getText());
	}

	/** The digits in the field, without spaces. */
	public String getTextNotSpace() {
		return editText.getText().toString().replace(" ", "");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		format(s);
	}

	/** text grouped for the current type, e.g. "13812345678" gives "138 1234 5678". */
	protected String group(String digits) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			boolean space;
			if (spaceType == SpaceType.mobilePhoneNumberType) {
				space = i == 3 || i == 7;
			} else {
				space = i > 0 && i % 4 == 0;
			}
			if (space) {
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		return sb.toString();
	}

	private void format(Editable s) {
		if (formatting || s == null) {
			return;
		}
		String digits = s.toString().replace(" ", "");
		String grouped = group(digits);
		if (grouped.equals(s.toString())) {
			return;
		}
		formatting = true;
		int selection = editText.getSelectionEnd();
		int digitsBefore = 0;
		for (int i = 0; i < Math.min(selection, s.length()); i++) {
			if (s.charAt(i) != ' ') {
				digitsBefore++;
			}
		}
		s.replace(0, s.length(), grouped);
		int cursor = 0;
		int seen = 0;
		while (cursor < s.length() && seen < digitsBefore) {
			if (s.charAt(cursor) != ' ') {
				seen++;
			}
			cursor++;
		}
		editText.setSelection(Math.min(cursor, s.length()));
		formatting = false;
	}
}

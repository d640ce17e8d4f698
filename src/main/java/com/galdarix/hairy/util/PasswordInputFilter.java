package com.galdarix.hairy.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Password fields take letters, digits and ASCII punctuation only, at most 20 characters;
 * anything else typed or pasted is dropped.
 */
public class PasswordInputFilter implements InputFilter {

	private static final int MAX_LENGTH = 20;

	public PasswordInputFilter(Context context) {
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder kept = new StringBuilder();
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if (c > 0x20 && c < 0x7f) {
				kept.append(c);
			}
		}
		int room = MAX_LENGTH - (dest.length() - (dend - dstart));
		if (room <= 0) {
			return "";
		}
		if (kept.length() > room) {
			kept.setLength(room);
		}
		if (kept.length() == end - start) {
			// nothing dropped: keep the source as it is (with its spans)
			return null;
		}
		return kept.toString();
	}
}

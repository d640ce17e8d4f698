package com.galdarix.hairy.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's settings (see com.galdarix.hairy.model.AppConfig) and the reading of the server's
 * dates.
 */
public class AppConfig extends com.galdarix.hairy.model.AppConfig {

	private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyyMMdd", "yyyy/MM/dd"};

	/**
	 * A date as the server writes it ("2016-03-05", "20160305", with or without the time);
	 * null when it is empty or in no known form.
	 */
	public static Date parseDate(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		String value = text.trim();
		for (String pattern : DATE_PATTERNS) {
			if (value.length() != pattern.length()) {
				continue;
			}
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINESE);
			format.setLenient(false);
			try {
				return format.parse(value);
			} catch (ParseException e) {
				// try the next form
			}
		}
		return null;
	}
}

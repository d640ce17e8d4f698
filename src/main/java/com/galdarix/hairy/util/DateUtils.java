package com.galdarix.hairy.util;

import com.framework.util.DateKit;

/**
 * Dates of the profit lists.
 */
public class DateUtils {

	/** Days from the same day last month up to today (28 to 31): the rows of a month's list. */
	public static int getDayCount() {
		return DateKit.getDateDiff();
	}
}

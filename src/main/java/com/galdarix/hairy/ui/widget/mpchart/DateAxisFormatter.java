package com.galdarix.hairy.ui.widget.mpchart;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Labels of a chart's date axis, "MM-dd" (5 March gives "03-05"); one formatter per chart, as
 * SimpleDateFormat is not thread-safe.
 */
public class DateAxisFormatter {

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINESE);

	/** "" for a null date. */
	public String format(Date date) {
		return date == null ? "" : dateFormat.format(date);
	}
}

/*
 * Formats a Date as month-day text, such as 03-07, using one "MM-dd" SimpleDateFormat with the
 * Chinese locale, created once per instance.
 */
package com.framework.widget.mpchart;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomValueFormatter {

    final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINESE);

    public String getFormattedValue(Date data) {
        return dateFormat.format(data);
    }
}

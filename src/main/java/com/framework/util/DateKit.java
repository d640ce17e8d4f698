package com.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the fund profit lists and charts.
 */
public class DateKit {

    /** A "yyyy-MM-dd" date, or null. */
    public static Date parseDate(String str) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Days from the same day last month up to today (28 to 31): the rows of a month's list. */
    public static int getDateDiff() {
        Calendar today = Calendar.getInstance();
        Calendar monthAgo = (Calendar) today.clone();
        monthAgo.add(Calendar.MONTH, -1);
        long millis = today.getTimeInMillis() - monthAgo.getTimeInMillis();
        return (int) Math.round(millis / (24.0 * 60 * 60 * 1000));
    }
}

package com.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting. Parse failures give null.
 */
public class TimeUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public static Date getNowDate() {
        return new Date();
    }

    /** The date-time in the pattern, or null. */
    public static Date strToDateLong(String str, String pattern) {
        if (str == null || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** A "yyyy-MM-dd" date (a longer text keeps only its date), or null. */
    public static Date strToDate(String str) {
        return strToDateLong(str, DATE);
    }

    public static String dateToStr(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The "yyyy-MM-dd" date moved by delay days (e.g. "-1" for the day before), in outPattern; ""
     * when the date cannot be read.
     */
    public static String getNextDay(String date, String delay, String outPattern) {
        Date d = strToDate(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        try {
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(delay.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
        return dateToStr(c.getTime(), outPattern);
    }

    /**
     * True when the end time ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") is already past, that is
     * now is the later of the two.
     */
    public static boolean getTwoMax(String endTime) {
        Date end = strToDateLong(endTime, DATE_TIME);
        if (end == null) {
            end = strToDate(endTime);
        }
        return end != null && getNowDate().after(end);
    }
}

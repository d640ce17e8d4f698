package com.framework.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * String checks, number parsing and money formatting used across the screens.
 */
public class StringUtils {

    private static final Pattern HANDSET = Pattern.compile("^1\\d{10}$");
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    private static final Pattern NUMERIC = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    /** True for null, blank text and the text "null" (what "" + null gives). */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /** The number in str (grouping commas allowed), or 0 when there is none. */
    public static double toDouble(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String str) {
        return (float) toDouble(str);
    }

    public static int toInt(String str) {
        return (int) toDouble(str);
    }

    /** The whole number in str, or 0 when there is none. */
    public static long StringsToNumber(String str) {
        return (long) toDouble(str);
    }

    /** Digits only, optionally signed and with decimals. */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str.trim()).matches();
    }

    /** str, or def when str is empty. */
    public static String stringFormat(String str, String def) {
        return isEmpty(str) ? def : str;
    }

    /** Grouped with two decimals: 1234567.8 gives "1,234,567.80". */
    public static String formatThousand(double value) {
        return formatDouble(value, "#,##0.00");
    }

    /** formatThousand of the number in str. */
    public static String formatThousandS(String str) {
        return formatThousand(toDouble(str));
    }

    /** Grouped with two decimals, cut (not rounded) after the second: 1.239 gives "1.23". */
    public static String formatThousandTwo(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return formatThousand(value);
        }
        BigDecimal cut = new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.DOWN);
        return new DecimalFormat("#,##0.00").format(cut);
    }

    /** value in the DecimalFormat pattern, rounded half up. */
    public static String formatDouble(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** Up to two decimals without trailing zeros and without grouping: 100.0 gives "100". */
    public static String toFormatNormal(double value) {
        return formatDouble(value, "0.##");
    }

    /** Amounts of 10000 and more in 万 ("1.5万"), smaller ones in 元 ("9999元"). */
    public static String convertToWan(double value) {
        if (value >= 10000) {
            return formatDouble(value / 10000, "0.##") + "万";
        }
        return formatDouble(value, "0.##") + "元";
    }

    /** The number part of convertToWan, the unit is shown apart: 10000 gives "1", 9999 "9999". */
    public static String convertToWanss(double value) {
        if (value >= 10000) {
            return formatDouble(value / 10000, "0.##");
        }
        return formatDouble(value, "0.##");
    }

    /** The digits of the leading number of a period: "30天" gives "30", "3-6个月" gives "36". */
    public static String subStringNumber(String str) {
        StringBuilder sb = new StringBuilder();
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (Character.isDigit(c)) {
                    sb.append(c);
                } else if (c != '-') {
                    break;
                }
            }
        }
        return sb.toString();
    }

    /** str, or "" when str is empty. */
    public static String isEmptyCheck(String str) {
        return isEmpty(str) ? "" : str;
    }

    /** value rounded half up to four decimals. */
    public static float getNumber4Decimal(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return (float) value;
        }
        return new BigDecimal(String.valueOf(value)).setScale(4, RoundingMode.HALF_UP).floatValue();
    }

    /** A mobile number grouped 3-4-4 with spaces: "13812345678" gives "138 1234 5678". */
    public static String phoneTo344(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * An amount with at most two decimals; zero passes, as its callers then tell it apart with
     * their own tip. For anything else a tip in context says so.
     */
    public static boolean isMoneyValid(Context context, String money) {
        if (isEmpty(money) || !MONEY.matcher(money.trim()).matches()) {
            Util.showTip(context, "请输入正确的金额");
            return false;
        }
        return true;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isHandset(String phone) {
        return phone != null && HANDSET.matcher(phone.trim()).matches();
    }

    /** 7 to 23 characters mixing at least two kinds of digits, letters and other characters. */
    public static boolean isStrong(String password) {
        if (password == null || password.length() < 7 || password.length() > 23) {
            return false;
        }
        boolean digit = false, letter = false, other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (Character.isWhitespace(c)) {
                return false;
            } else {
                other = true;
            }
        }
        return (digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0) >= 2;
    }

    /** An identity number with all but its first 4 and last 4 characters starred. */
    public static String idString(String id) {
        if (isEmpty(id) || id.length() <= 8) {
            return id == null ? "" : id;
        }
        return id.substring(0, 4) + stars(id.length() - 8) + id.substring(id.length() - 4);
    }

    /**
     * An account with its middle starred: a mobile number keeps 3 + 4 ("138****5678"), an e-mail
     * keeps the first character of its name, other text its first and last quarter.
     */
    public static String blurString(String account) {
        if (isEmpty(account)) {
            return "";
        }
        account = account.trim();
        int at = account.indexOf('@');
        if (at > 0) {
            return account.charAt(0) + "***" + account.substring(at);
        }
        if (account.length() == 11) {
            return account.substring(0, 3) + "****" + account.substring(7);
        }
        int keep = account.length() / 4;
        if (keep == 0) {
            return account;
        }
        return account.substring(0, keep) + stars(account.length() - 2 * keep)
                + account.substring(account.length() - keep);
    }

    private static String stars(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}

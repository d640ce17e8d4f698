package com.galdarix.hairy.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Text helpers of the screens: empty checks, number parsing that never throws, amount and rate
 * formatting, input checks (phone, e-mail, password, amount) and masked card and phone numbers.
 */
public class StringUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/** Letters and digits, both present, 6 to 20 characters. */
	private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d\\p{Punct}]{6,20}$");
	/** A positive amount with at most two decimals, e.g. "10", "0.5", "12.34". */
	private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");
	private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * The number in str (thousands separators allowed), or 0 when it is empty or not a number.
	 */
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

	public static double parseDouble(String str) {
		return toDouble(str);
	}

	public static int toInt(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return (int) toDouble(str);
		}
	}

	public static int parseInt(String str) {
		return toInt(str);
	}

	/** True for a plain number such as "12", "-3" or "0.25". */
	public static boolean isNumeric(String str) {
		return !isEmpty(str) && NUMBER.matcher(str.trim().replace(",", "")).matches();
	}

	/** True when str is empty or its number is zero. */
	public static boolean isZero(String str) {
		return toDouble(str) == 0;
	}

	public static boolean isMobileNumber(String phone) {
		return !isEmpty(phone) && MOBILE.matcher(phone.replace(" ", "").trim()).matches();
	}

	/** A mobile number or a fixed-line number with its area code. */
	public static boolean isPhoneNumber(String phone) {
		return !isEmpty(phone) && PHONE.matcher(phone.replace(" ", "").trim()).matches();
	}

	public static boolean isEmail(String str) {
		return !isEmpty(str) && EMAIL.matcher(str.trim()).matches();
	}

	/** 6 to 20 characters with at least one letter and one digit. */
	public static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	/** A positive amount with at most two decimals. */
	public static boolean isValidAmount(String amount) {
		if (isEmpty(amount)) {
			return false;
		}
		String a = amount.trim();
		return AMOUNT.matcher(a).matches() && toDouble(a) > 0;
	}

	/**
	 * Like isValidAmount, but tells the user what is wrong with the amount.
	 */
	public static boolean checkAmount(String amount) {
		if (isEmpty(amount)) {
			ToastUtils.show("请输入金额");
			return false;
		}
		if (!isValidAmount(amount)) {
			ToastUtils.show("请输入正确的金额");
			return false;
		}
		return true;
	}

	/** value with the DecimalFormat pattern, e.g. format(3.456, "##.00") gives "3.46". */
	public static String format(double value, String pattern) {
		DecimalFormat df = new DecimalFormat(pattern);
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(value);
	}

	public static String formatNumber(double value, String pattern) {
		return format(value, pattern);
	}

	/** One decimal, e.g. 12.345 gives "12.3". */
	public static String formatNumber(double value) {
		return format(value, "###,###,###,##0.0");
	}

	/** Money with thousands separators and two decimals, e.g. 1234.5 gives "1,234.50". */
	public static String formatMoney(double value) {
		return format(value, "###,###,###,##0.00");
	}

	/** Amounts shown in units of ten thousand, two decimals without separators: "1.50". */
	public static String formatAmount(double value) {
		return format(value, "##########0.00");
	}

	/** Two decimals at most, trailing zeros dropped, e.g. 0.0150 gives "0.02", 3.0 gives "3". */
	public static String formatDecimal(double value) {
		return format(value, "##########0.##");
	}

	public static float roundToFloat(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).floatValue();
	}

	/** Card number in groups of four digits: "6222 0202 0001 2345". */
	public static String formatCardNo(String cardNo) {
		if (isEmpty(cardNo)) {
			return "";
		}
		String digits = cardNo.replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		return sb.toString();
	}

	/** The last four digits of a card number, e.g. "5678". */
	public static String maskCardNo(String cardNo) {
		if (isEmpty(cardNo)) {
			return "";
		}
		String digits = cardNo.replace(" ", "");
		return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
	}

	/** "尾号5678". */
	public static String formatCardNoTail(String cardNo) {
		return "尾号" + maskCardNo(cardNo);
	}

	/** "**** **** **** 5678". */
	public static String formatCardNumber(String cardNo) {
		if (isEmpty(cardNo)) {
			return "";
		}
		return "**** **** **** " + maskCardNo(cardNo);
	}

	/**
	 * A picked phone number made fit for the phone field: country code, spaces and dashes
	 * removed, then grouped "138 1234 5678".
	 */
	public static String formatPhoneNumber(String number) {
		if (isEmpty(number)) {
			return "";
		}
		String digits = number.replaceAll("[^0-9]", "");
		if (digits.startsWith("86") && digits.length() == 13) {
			digits = digits.substring(2);
		}
		if (digits.length() != 11) {
			return digits;
		}
		return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
	}

	/**
	 * An account (phone number or e-mail) with its middle hidden: "138****5678",
	 * "ab****@mail.com".
	 */
	public static String maskAccount(String account) {
		if (isEmpty(account)) {
			return "";
		}
		String a = account.trim();
		int at = a.indexOf('@');
		if (at > 0) {
			String name = a.substring(0, at);
			String keep = name.length() > 2 ? name.substring(0, 2) : name.substring(0, 1);
			return keep + "****" + a.substring(at);
		}
		return maskText(a);
	}

	/**
	 * Hides the middle of a text: the first three and last four characters stay for longer
	 * texts, e.g. "13812345678" gives "138****5678"; shorter texts keep the first character.
	 */
	public static String maskText(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		if (text.indexOf('@') > 0) {
			return maskAccount(text);
		}
		if (text.length() >= 8) {
			return text.substring(0, 3) + "****" + text.substring(text.length() - 4);
		}
		if (text.length() <= 1) {
			return text;
		}
		return text.substring(0, 1) + "****";
	}
}

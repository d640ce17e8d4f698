package com.galdarix.hairy.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text helpers of the cashier and bill screens: empty checks, number parsing that never throws,
 * amounts with two decimals and masked card and phone numbers.
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * The number in str, or 0 when it is empty or not a number.
	 */
	public static double parseDouble(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		try {
			return Double.parseDouble(str.trim().replace(",", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int parseInt(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return (int) parseDouble(str);
		}
	}

	/**
	 * An amount with two decimals, e.g. "12.5" gives "12.50"; not a number gives "0.00".
	 */
	public static String toAmount(String money) {
		return new BigDecimal(parseDouble(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * The last four digits of a card number, e.g. "6222020200012345678" gives "5678".
	 */
	public static String maskCardNo(String cardNo) {
		if (isEmpty(cardNo)) {
			return "";
		}
		String digits = cardNo.replace(" ", "");
		return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
	}

	/**
	 * A card number with only its last four digits shown, e.g. "**** **** **** 5678".
	 */
	public static String maskCardNumber(String cardNo) {
		if (isEmpty(cardNo)) {
			return "";
		}
		return "**** **** **** " + maskCardNo(cardNo);
	}

	/**
	 * A phone number with its middle four digits hidden, e.g. "13812345678" gives "138****5678".
	 */
	public static String maskPhoneNumber(String phone) {
		if (isEmpty(phone)) {
			return "";
		}
		String p = phone.trim();
		if (p.length() < 7) {
			return p;
		}
		return p.substring(0, 3) + "****" + p.substring(p.length() - 4);
	}
}

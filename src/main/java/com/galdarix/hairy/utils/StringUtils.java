package com.galdarix.hairy.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text helpers of the cashier and bill screens: those of {@link com.galdarix.hairy.util.StringUtils}
 * (empty checks, number parsing that never throws, the last four digits of a card number), and
 * amounts with two decimals and masked card and phone numbers.
 */
public class StringUtils extends com.galdarix.hairy.util.StringUtils {

	/**
	 * An amount with two decimals, e.g. "12.5" gives "12.50"; not a number gives "0.00".
	 */
	public static String toAmount(String money) {
		return BigDecimal.valueOf(parseDouble(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * A card number with only its last four digits shown, e.g. "**** **** **** 5678".
	 */
	public static String maskCardNumber(String cardNo) {
		return formatCardNumber(cardNo);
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

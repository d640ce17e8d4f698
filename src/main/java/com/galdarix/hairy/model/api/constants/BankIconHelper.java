package com.galdarix.hairy.model.api.constants;

import android.content.Context;

import com.galdarix.hairy.util.ImageUtils;

/**
 * The icon of a bank, by its bank code.
 */
public class BankIconHelper {

	/** The drawable of the bank with this code (a general card icon when there is none). */
	public static int getBankIcon(Context context, String bankCode) {
		return ImageUtils.getResIDByName(context, bankCode);
	}
}

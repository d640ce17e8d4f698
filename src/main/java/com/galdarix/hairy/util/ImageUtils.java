package com.galdarix.hairy.util;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.hairy.R;

import java.util.Locale;

/**
 * Bank icons: the drawable named after the bank code (e.g. "icbc"), a general card icon when
 * there is none.
 */
public class ImageUtils {

	public static int getResIDByName(Context context, String name) {
		if (context != null && !TextUtils.isEmpty(name)) {
			int id = context.getResources().getIdentifier(name.toLowerCase(Locale.US), "drawable",
					context.getPackageName());
			if (id != 0) {
				return id;
			}
		}
		return R.drawable.ic_bank_card_yellow;
	}
}

package com.galdarix.hairy.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment moves of the cashier screens; see com.galdarix.hairy.util.FragmentUtils.
 */
public class FragmentUtils extends com.galdarix.hairy.util.FragmentUtils {

	/** Shows fragment above the current one; Back removes it again. */
	public static void show(FragmentManager fragmentManager, Fragment fragment) {
		addFragment(fragmentManager, fragment);
	}
}

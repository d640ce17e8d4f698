package com.galdarix.hairy.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows a fragment above the activity's content and puts it on the back stack, so Back removes
 * it again.
 */
public class HRFragmentManager {

	public static void addFragment(FragmentManager fragmentManager, Fragment fragment) {
		addFragment(fragmentManager, fragment, fragment.getClass().getName());
	}

	public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
		fragmentManager.beginTransaction()
				.add(android.R.id.content, fragment, tag)
				.addToBackStack(tag)
				.commitAllowingStateLoss();
	}
}

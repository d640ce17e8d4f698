package com.galdarix.hairy.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Moving between the screens' fragments: each is shown over the activity's content
 * (android.R.id.content), on the back stack unless it is the activity's root.
 */
public class FragmentUtils {

	/** Shows fragment above the current one; Back removes it again. */
	public static void addFragment(FragmentManager fragmentManager, Fragment fragment) {
		if (fragmentManager == null || fragment == null) {
			return;
		}
		String tag = fragment.getClass().getName();
		fragmentManager.beginTransaction()
				.add(android.R.id.content, fragment, tag)
				.addToBackStack(tag)
				.commitAllowingStateLoss();
	}

	/** Same as addFragment. */
	public static void showFragment(FragmentManager fragmentManager, Fragment fragment) {
		addFragment(fragmentManager, fragment);
	}

	/** Makes fragment the activity's first screen (not on the back stack). */
	public static void setRootFragment(FragmentManager fragmentManager, Fragment fragment) {
		if (fragmentManager == null || fragment == null) {
			return;
		}
		fragmentManager.beginTransaction()
				.replace(android.R.id.content, fragment, fragment.getClass().getName())
				.commitAllowingStateLoss();
	}

	public static void remove(FragmentManager fragmentManager, Fragment fragment) {
		if (fragmentManager == null || fragment == null) {
			return;
		}
		fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
	}
}

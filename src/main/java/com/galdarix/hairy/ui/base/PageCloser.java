package com.galdarix.hairy.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Closes the page a fragment shows when its work is done: a fragment over other pages leaves
 * (its result going to whoever started it); the only page of an HRCommonActivity closes the
 * activity with the result.
 */
public class PageCloser {

	public static void close(HRBaseFragment fragment, int resultCode) {
		close(fragment, resultCode, null);
	}

	public static void close(HRBaseFragment fragment, int resultCode, Intent data) {
		FragmentActivity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		FragmentManager fm = fragment.getFragmentManager();
		if (activity instanceof HRCommonActivity && (fm == null || fm.getBackStackEntryCount() == 0)) {
			activity.setResult(resultCode, data);
			activity.finish();
		} else {
			fragment.finishWithResult(resultCode, data);
		}
	}

	/** Closes every page over the activity's first one. */
	public static void closeAll(Activity activity) {
		if (activity instanceof FragmentActivity) {
			FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
			fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
}

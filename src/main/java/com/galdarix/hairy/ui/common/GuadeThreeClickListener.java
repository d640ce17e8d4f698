package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.galdarix.hairy.TabCommonActivity;

/**
 * Keeps the fragment so onClick can reach its activity.
 */
class GuadeThreeClickListener implements View.OnClickListener {

	// Registers the native method bodies
	static {
		fixHelper.fixfunc(new int[]{3470, 3471});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	GuadeThreeClickListener(GuadeThreeFragment fragment) {
		this.fragment = fragment;
	}
	
	GuadeThreeFragment fragment;

	/**
	 * The guide's exit: opens the main tabs and closes the guide.
	 */
	@Override
	public void onClick(View v) {
		Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		activity.startActivity(new Intent(activity, TabCommonActivity.class));
		activity.finish();
	}
}

package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Keeps the fragment so the native onClick body can reach it.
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

	@Override
	native public void onClick(View v);
}

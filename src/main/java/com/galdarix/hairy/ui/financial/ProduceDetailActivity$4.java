/*
 * Pager adapter for ProduceDetailActivity built on FragmentStatePagerAdapter. The superclass calls
 * getItem for each page's fragment and getCount for the number of pages, and keeps only saved
 * state for pages that are off screen. Both methods are native.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ali.fixHelper;

class ProduceDetailActivity$4 extends FragmentStatePagerAdapter {

	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{3534, 3535, 3536});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Java requires the super call to come first, so the FragmentManager is handed on before the
	 * activity reference is stored.
	 */
	ProduceDetailActivity$4(ProduceDetailActivity activity, FragmentManager fm) {
		super(fm);

		this.this$0 = activity;
	}

	@Override
	public native Fragment getItem(int position);

	@Override
	public native int getCount();
}

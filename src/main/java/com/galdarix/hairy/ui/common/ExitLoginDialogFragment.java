package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**
 * rlNo and rlYes are package-visible, so the exit-login listener classes in this package can reach
 * them through the fragment.
 */
public class ExitLoginDialogFragment extends HRBaseDialogFragment {
	static {
		fixHelper.fixfunc(new int[]{3937, 3938, 3939});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
	public native View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	
	@Override
	public native void initView();
	
	RelativeLayout rlNo;
	RelativeLayout rlYes;
}

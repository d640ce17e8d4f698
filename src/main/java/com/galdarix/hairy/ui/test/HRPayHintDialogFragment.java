/*
 * Dialog fragment that only shows the pay hint layout and does no view setup of its own.
 */
package com.galdarix.hairy.ui.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class HRPayHintDialogFragment extends HRBaseDialogFragment{
	
	/**
	 * With attachToRoot false, the view is returned without being added to container.
	 */
	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hr_layout_dialog_pay_hint, container, false);
		return view;
	}
	
	@Override
	public void initView() {
	}
}

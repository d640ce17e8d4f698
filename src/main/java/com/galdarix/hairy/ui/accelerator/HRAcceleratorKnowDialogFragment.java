/*
 * Dialog that explains the accelerator. It inflates its layout, looks up rlNo in initView, and
 * dismisses itself when doOnClick receives that view. currentActivityId is declared but never set
 * or read in this class.
 */
package com.galdarix.hairy.ui.accelerator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**
 * 了解加速器 弹出框
 * <p>
 */
public class HRAcceleratorKnowDialogFragment extends HRBaseDialogFragment {

	private int currentActivityId;
	private RelativeLayout rlNo;
	
	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_dialog_fragment_accelerator, container, false);
	}

	@Override
	public void initView() {
	    rlNo = (RelativeLayout) rootView.findViewById(R.id.rlNo);
	}
	
	@Override
	public void doOnClick(View v) {
	    // The identity comparison matches only the exact view instance found in initView.
	    if(v == rlNo) {
		this.dismiss();
	    }
	}
}

/*
 * Shows only the not-bound-phone error layout; initView sets up no views, listeners or data.
 */
package com.galdarix.hairy.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseFragment;

/**
 * 未绑定手机界面
 */
public class HRNotBindPhoneFragment extends HRBaseFragment {
	
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_layout_not_binding_error, container, false);
	}

	/**
	 * Nothing to bind here: the layout is shown exactly as inflated.
	 */
	@Override
	public void initView() {
		
	}
}

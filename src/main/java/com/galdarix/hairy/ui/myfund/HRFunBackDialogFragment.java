/*
 * Single-button notice, shown by FundRedeemResultListener, saying the fund cannot be redeemed yet.
 * It reuses the shared confirm layout, hides the "no" button, and sets its own title and button
 * label. Clicking dismisses with result code -1.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**
 * 不能赎回提示框
 * 
 */
public class HRFunBackDialogFragment extends HRBaseDialogFragment {
	TextView tv_confirm;
	TextView tv_dialog_title; 

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getArguments();
		View layout = inflater.inflate(R.layout.hr_dialog_fun_confirm, container);
		return layout;
	}

	@Override
	public void initView() {
		rlNo = (RelativeLayout) findViewById(R.id.rlNo);
		// rlNo is hidden and gets no listener, so only rlYes reaches doOnClick.
		rlNo.setVisibility(View.GONE);
		rlYes = (RelativeLayout) findViewById(R.id.rlYes);
		rlYes.setOnClickListener(this);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_confirm.setText("再等等"); 
		tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText("目前还不能赎回");
	}

	@Override
	public void doOnClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rlNo:
			// Both cases dismiss with -1, the value of Activity.RESULT_OK, and an empty intent.
			dismissAllowingStateLoss(-1, intent);
			break;
			
		case R.id.rlYes:
			dismissAllowingStateLoss(-1, intent);
			break;
		}
	}

	/**
	 * These are declared at the end of the class and assigned in initView before any click can
	 * arrive.
	 */
	private RelativeLayout rlNo;
	private RelativeLayout rlYes;
}

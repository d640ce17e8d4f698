/*
 * Two-button confirmation dialog on the shared confirm layout. initView binds both buttons to this
 * fragment. doOnClick dismisses with RESULT_CANCELED for "no" and RESULT_OK for "yes", each with
 * an empty intent, so the caller tells the choices apart by the result code alone.
 */
package com.galdarix.hairy.ui.myfund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/*
 * 确认提示框
 */
public class HRFunConfirm extends HRBaseDialogFragment {
	TextView tv_confirm;
	String title;
	TextView tv_dialog_title;

	/**
	 * Android needs a public no-argument constructor to re-create a fragment after a configuration
	 * change.
	 */
	public HRFunConfirm() {
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getArguments();
		View layout = inflater.inflate(R.layout.hr_dialog_fun_confirm, container);
		return layout;
	}

	@Override
	public void initView() {
		rlNo = (RelativeLayout) findViewById(R.id.rlNo);
		rlYes = (RelativeLayout) findViewById(R.id.rlYes);
		rlNo.setOnClickListener(this);
		rlYes.setOnClickListener(this);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
	}

	@Override
	public void doOnClick(View v) {
		// The intent carries no extras.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rlNo:
			// The "no" button dismisses with Activity.RESULT_CANCELED.
			dismissAllowingStateLoss(Activity.RESULT_CANCELED, intent);
			break;

		case R.id.rlYes:
			// The "yes" button dismisses with Activity.RESULT_OK.
			dismissAllowingStateLoss(Activity.RESULT_OK, intent);
			break;
		}
	}

	private RelativeLayout rlNo;
	private RelativeLayout rlYes;
}

/*
 * Two-button confirmation dialog. initView reads the title, ok and cancel text from mValues, falls
 * back to built-in defaults for any that are missing, and attaches the two click listeners.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class HRCommonDialogFragment extends HRBaseDialogFragment {

	TextView tv_dialog_title, tv_ok, tv_concal;
	RelativeLayout rlYes, rlNo;
	String mTitle, mOk, mCancel;

	public HRCommonDialogFragment() {
		// Required empty public constructor
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hr_common_dialog, container, false);
		return view;
	}

	@Override
	public void initView() {
		// A missing key or null value gives the default below. A value that is not a String makes
		// the cast throw ClassCastException.
		mTitle = (String) mValues.get("title");
		mOk = (String) mValues.get("ok");
		mCancel = (String) mValues.get("cancel");
		if (mTitle == null) {
			mTitle = "是否拨打客服电话 4000000000";
		}
		if (mOk == null) {
			mOk = "拨打";
		}
		if (mCancel == null) {
			mCancel = "取消";
		}
		rlYes = (RelativeLayout) mRootView.findViewById(R.id.rl_yes);
		rlNo = (RelativeLayout) mRootView.findViewById(R.id.rl_no);
		tv_ok = (TextView) mRootView.findViewById(R.id.tv_ok);
		tv_concal = (TextView) mRootView.findViewById(R.id.tv_concal);
		tv_dialog_title = (TextView) mRootView.findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText(mTitle);
		tv_ok.setText(mOk);
		tv_concal.setText(mCancel);

		// The yes area gets HRCommonDialogClickListener1 and the no area gets
		// HRCommonDialogClickListener2. Both hold this fragment, which is how their onClick
		// reaches the dialog.
		rlYes.setOnClickListener(new HRCommonDialogClickListener1(this));
		rlNo.setOnClickListener(new HRCommonDialogClickListener2(this));
	}

}

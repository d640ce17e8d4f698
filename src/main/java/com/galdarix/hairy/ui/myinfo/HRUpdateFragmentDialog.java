/*
 * Frameless confirm/cancel dialog whose message is the "resource" and "content" values from
 * mValues joined together. Confirm dismisses and then reports RESULT_CODE_OK to the hosting
 * activity when that activity implements FragmentResultCallback. Cancel only dismisses.
 */
package com.galdarix.hairy.ui.myinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class HRUpdateFragmentDialog extends HRBaseDialogFragment {
	private TextView tv_content;
	private String resource;
	private String content;
	private FragmentResultCallback fragmentResultCallback;
	private LinearLayout lin_sure;
	private LinearLayout lin_cancle;

	public HRUpdateFragmentDialog() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 无边框
		setStyle(STYLE_NO_FRAME, R.style.myDialog);
		// The hosting activity hears the confirmation.
		if (getActivity() instanceof FragmentResultCallback) {
			fragmentResultCallback = (FragmentResultCallback) getActivity();
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.lin_sure:
			this.dismiss();
			if (fragmentResultCallback != null) {
				fragmentResultCallback.doCallback(HRBaseDialogFragment.RESULT_CODE_OK, null);
			}
			break;
		// Cancel dismisses without any callback, so the host hears nothing on this path.
		case R.id.lin_cancle:
			this.dismiss();
		default:
			
		}
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myinfo_updatecount_activity,
				null);
		return view;
		
	}

	@Override
	public void initView() {
		tv_content=(TextView) doFindViewById(R.id.tv_content);
		lin_sure=(LinearLayout) doFindViewById(R.id.lin_sure);
		lin_cancle=(LinearLayout) doFindViewById(R.id.lin_cancle);
		resource = (String) mValues.get("resource");
		content = (String) mValues.get("content");
		// String concatenation turns a missing key into the literal text "null", so both keys need
		// to be in mValues before the dialog is shown.
		tv_content.setText(resource+content);
		lin_sure.setOnClickListener(this);
		lin_cancle.setOnClickListener(this);
	}

}

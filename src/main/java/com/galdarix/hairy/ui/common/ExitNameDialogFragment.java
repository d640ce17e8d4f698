/*
 * Asks whether to give up real-name verification, reusing the hr_dialog_exit layout with its own
 * title and 是/否 texts. initView sizes the window and hands the two buttons to
 * ExitNameYesClickListener and ExitNameNoClickListener. Yes dismisses with RESULT_OK and no with
 * RESULT_CANCELED, both allowing state loss.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class ExitNameDialogFragment extends HRBaseDialogFragment {
	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hr_dialog_exit, container, false);
		return view;
	}
	
	@Override
	public void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
		// Screen width minus 80 pixels, the same sizing as the sign-out dialog; for example, 720
		// pixels becomes 640.
		layoutParams.width =dm.widthPixels-80;
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		getDialog().getWindow().setAttributes(layoutParams);
		rlNo = (RelativeLayout) findViewById(R.id.rlNo);
		rlYes = (RelativeLayout) findViewById(R.id.rlYes);
		tv_dialog_title =  (TextView) findViewById(R.id.tv_dialog_title);
		tv_concal = (TextView) findViewById(R.id.tv_concal);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		// The title, 是 and 否 texts are set in code because the layout is shared with the sign-out
		// dialog.
		tv_dialog_title.setText("是否放弃实名认证");
		tv_ok.setText("是");
		tv_concal.setText("否");
		rlNo.setOnClickListener(new ExitNameNoClickListener(this));
		rlYes.setOnClickListener(new ExitNameYesClickListener(this));
	}
	
	TextView tv_dialog_title,tv_concal,tv_ok;
	RelativeLayout rlNo;
	RelativeLayout rlYes;
}

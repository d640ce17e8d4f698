/*
 * Dialog fragment that inflates the hr_dialog_relogin layout. In initView it sizes its window and
 * attaches click listeners to the rlNo and rlYes views. Both listeners have empty bodies, so a tap
 * on either view does nothing.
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

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**
 * 请重新登录
 */
public class ReLoginDialogFragment extends HRBaseDialogFragment {

	RelativeLayout rlYes;
	RelativeLayout rlNo;

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the view is returned without being added to container.
		return inflater.inflate(R.layout.hr_dialog_relogin, container, false);

	}

	@Override
	public void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
		// The width is the display width minus 80 pixels, so a 1080-pixel display gives 1000; the
		// window is centered vertically.
		layoutParams.width = dm.widthPixels - 80;
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		getDialog().getWindow().setAttributes(layoutParams);

		rlNo = (RelativeLayout) findViewById(R.id.rlNo);
		rlYes = (RelativeLayout) findViewById(R.id.rlYes);

		rlNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


			}
		});
		rlYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
			}
		});
	}

}

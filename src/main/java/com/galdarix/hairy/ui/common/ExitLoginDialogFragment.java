/*
 * Asks for confirmation before signing out, using the shared hr_dialog_exit layout and setting its
 * own title and button texts in initView. Each button gets a listener that holds this fragment.
 * The no listener dismisses without a result; the yes listener clears the stored login and then
 * dismisses with RESULT_OK. initView needs both the dialog window and the inflated view to exist
 * before it runs.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class ExitLoginDialogFragment extends HRBaseDialogFragment {
	static {
		fixHelper.fixfunc(new int[]{3937, 3938, 3939});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment adds the returned view itself.
		return inflater.inflate(R.layout.hr_dialog_exit, container, false);
	}
	
	/**
	 * "确定退出登录": 是 signs out (ExitLoginYesClickListener, the host hears RESULT_OK), 否 only
	 * closes. Back and outside taps do not close it, since any result makes the host page close.
	 */
	@Override
	public void initView() {
		setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
		// Width is the screen width minus 80 pixels; for example, a 1080-pixel screen gives a
		// 1000-pixel dialog.
		layoutParams.width = dm.widthPixels - 80;
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		getDialog().getWindow().setAttributes(layoutParams);
		rlNo = (RelativeLayout) findViewById(R.id.rlNo);
		rlYes = (RelativeLayout) findViewById(R.id.rlYes);
		((TextView) findViewById(R.id.tv_dialog_title)).setText("确定退出登录");
		((TextView) findViewById(R.id.tv_ok)).setText("是");
		((TextView) findViewById(R.id.tv_concal)).setText("否");
		rlNo.setOnClickListener(new ExitLoginNoClickListener(this));
		rlYes.setOnClickListener(new ExitLoginYesClickListener(this));
	}
	
	RelativeLayout rlNo;
	RelativeLayout rlYes;
}

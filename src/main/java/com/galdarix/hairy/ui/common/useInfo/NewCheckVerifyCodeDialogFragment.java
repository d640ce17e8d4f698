package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.util.EditTimeCount;

/**
 * Dialog fragment for entering a verification code. Every behaviour method is native and is
 * registered by the static block, which the language runs before any of them can be called.
 */
public class NewCheckVerifyCodeDialogFragment extends HRBaseDialogFragment {
	ImageView close_icon;
	TextView tv_tel;
	TextView tv_getcode;
	TextView ok_tv;
	EditText password_tv;

	private String mPhoneNumber;

	private TextWatcher textWatcher;
	private EditTimeCount timeCount;
	private HRToast toast;
	private FragmentResultCallback mFragmentResultCallback;

	static {
		// Registers the native methods of this class with the hotfix helper
		fixHelper.fixfunc(new int[] { 2060, 2061, 2062, 2063, 2064, 2065, 2066, 2067, 2068 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Static accessors let the nested listener and timer classes reach private fields. Renaming or
	 * removing one of these fields breaks those classes.
	 */
	static HRToast access$000(NewCheckVerifyCodeDialogFragment fragment) {
		return fragment.toast;
	}

	static FragmentResultCallback access$100(NewCheckVerifyCodeDialogFragment fragment) {
		return fragment.mFragmentResultCallback;
	}

	static EditTimeCount access$200(NewCheckVerifyCodeDialogFragment fragment) {
		return fragment.timeCount;
	}

	public NewCheckVerifyCodeDialogFragment() {
	}

	@Override
	public native void onCreate(Bundle savedInstanceState);

	@Override
	public native View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public native void initView();

	@Override
	public native void onClick(View v);

	@Override
	public native void onStart();

	private native void getSecurityCode(String phone);

	private native void bindPhone(String phone, String vericodestr);

	@Override
	public native void onDestroy();
}

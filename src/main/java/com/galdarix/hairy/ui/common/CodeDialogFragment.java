/*
 * Dialog fragment holding a Button and an EditText. Its view creation, initView and sendCode are
 * native methods. callSendCode is the static bridge through which other classes in the package
 * pass a phone string to the private sendCode.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class CodeDialogFragment extends HRBaseDialogFragment {
	static {
		fixHelper.fixfunc(new int[]{4252, 4253, 4254, 4255});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	// Lets the listener classes reach the private sendCode
	static void callSendCode(CodeDialogFragment fragment, String phone) {
		fragment.sendCode(phone);
	}

	@Override
	public native View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	
	@Override
	public native void initView();
	
	private native void sendCode(String phone);
	
	Button btn;
	EditText et;
}

package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;
import android.content.Context;

import java.util.TimerTask;

 /**
  * Scheduled by HRPayDialogFragment on a Timer thread.
  */
 class DelayedTask extends TimerTask {
	
	HRPayDialogFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1557, 1558});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	DelayedTask(HRPayDialogFragment fragment){
		this.fragment = fragment;
	}

	/** Opens the soft keyboard on the amount field once the dialog is on screen. */
	@Override
	public void run() {
		final EditText field = fragment.et_price;
		if (field == null) {
			return;
		}
		field.post(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) field.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		});
	}

}

/*
 * Opens the soft keyboard for the pay password field. It runs once on the Timer's own thread, 120
 * ms after initView schedules it. It reads the field through access$100 and returns quietly when
 * that field is null.
 */
package com.galdarix.hairy.ui.mybank;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ali.fixHelper;

import java.util.TimerTask;

class HRInputPayPasswordDialog$2 extends TimerTask {
	 HRInputPayPasswordDialog this$0;

	 // Registers the native method bodies of this class
	 static {
		 fixHelper.fixfunc(new int[]{4661, 4662});
		 if (Build.VERSION.SDK_INT <= 0) {
			 Exists0.class.toString();
		 }
	 }
	   
	   HRInputPayPasswordDialog$2(HRInputPayPasswordDialog dialog){
		   this.this$0 = dialog;
	   }
	 /**
	  * Opens the keyboard on the password field.
	  */
	 @Override
		public void run() {
		 EditText et = HRInputPayPasswordDialog.access$100(this$0);
		 if (et == null) {
			 return;
		 }
		 InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		 // With HIDE_NOT_ALWAYS as the hide flag, toggleSoftInput shows the keyboard if it is
		 // hidden and hides it if it is already shown.
		 imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	 }
	}

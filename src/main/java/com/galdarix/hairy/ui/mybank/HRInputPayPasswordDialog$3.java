package com.galdarix.hairy.ui.mybank;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;

import com.ali.fixHelper;

/**
 * Returning true from onKey consumes the key event, while returning false lets the dialog apply
 * its default handling, such as closing on back.
 */
class HRInputPayPasswordDialog$3 implements DialogInterface.OnKeyListener {
	
   HRInputPayPasswordDialog this$0;

   // Registers the native method bodies of this class
   static {
	   fixHelper.fixfunc(new int[]{4672, 4673});
	   if (Build.VERSION.SDK_INT <= 0) {
		   Exists0.class.toString();
	   }
   }
   
   HRInputPayPasswordDialog$3(HRInputPayPasswordDialog dialog){
	   this.this$0 = dialog;
   }
   
   /**
    * Leaves every key, back included, to the dialog.
    */
   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	   return false;
   }
}

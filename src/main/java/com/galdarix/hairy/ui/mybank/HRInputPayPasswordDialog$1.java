package com.galdarix.hairy.ui.mybank;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.galdarix.hairy.util.HRDefines;

class HRInputPayPasswordDialog$1 extends Handler {
	
   /**
    * This handler keeps a strong reference to the dialog for as long as it or its queued messages
    * live.
    */
   HRInputPayPasswordDialog this$0;

   // Registers the native method bodies of this class
   static {
	   fixHelper.fixfunc(new int[]{4696, 4697});
	   if (Build.VERSION.SDK_INT <= 0) {
		   Exists0.class.toString();
	   }
   }
   
   /**
    * Handler's default constructor binds to the calling thread's Looper, so it must be created on
    * a thread that has one.
    */
   HRInputPayPasswordDialog$1(HRInputPayPasswordDialog dialog){
	   this.this$0 = dialog;
   }
   
   /**
    * The card is unbound: closes the dialog, then the detail screen with result 118 so that the
    * card list reloads.
    */
   @Override
   public void handleMessage(Message msg) {
	   Activity activity = HRInputPayPasswordDialog.access$200(this$0);
	   this$0.dismissAllowingStateLoss();
	   if (activity != null && !activity.isFinishing()) {
		   activity.setResult(HRDefines.result_bank_card_detail_activity_code);
		   activity.finish();
	   }
   }
}

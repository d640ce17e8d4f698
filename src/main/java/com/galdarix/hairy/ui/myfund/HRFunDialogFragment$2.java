package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import android.view.inputmethod.InputMethodManager;
import android.content.Context;

/**
 * Posted from initView with a 200 ms delay. run() sees the fragment via this$0.
 */
class HRFunDialogFragment$2
  implements Runnable
{
  // Read by run() below.
  HRFunDialogFragment this$0;

  // Binds the native method bodies when the class loads.
  static
  {
    fixHelper.fixfunc(new int[] { 4072, 4073 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFunDialogFragment$2(HRFunDialogFragment fragment)
  {
    this.this$0 = fragment;
  }

  @Override
  public void run() {
      // Opens the soft keyboard on the amount field once the dialog is on screen.
      if (this$0.et_price == null || this$0.getActivity() == null) {
        return;
      }
      this$0.et_price.requestFocus();
      InputMethodManager imm = (InputMethodManager) this$0.getActivity()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.showSoftInput(this$0.et_price, InputMethodManager.SHOW_IMPLICIT);
      }
    }
}

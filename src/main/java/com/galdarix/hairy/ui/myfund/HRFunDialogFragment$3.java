package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.base.FragmentResultCallback;

/**
 * Receives the result of the HRFunConfirm dialog that is shown when the user's risk grade is below
 * the fund's level.
 */
class HRFunDialogFragment$3
  implements FragmentResultCallback
{
  // Read by name from the native method bodies.
  HRFunDialogFragment this$0;

  // Binds the native method bodies when the class loads.
  static
  {
    fixHelper.fixfunc(new int[] { 4076, 4077 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFunDialogFragment$3(HRFunDialogFragment fragment)
  {
    this.this$0 = fragment;
  }

  @Override
  public native void onFragmentResult(int requestCode, int resultCode, Intent data);
}

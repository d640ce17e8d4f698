package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Listener for one network request. It holds the fragment and the phone number passed in at
 * creation, so its callbacks use that number even if the field changes later.
 */
class NewCheckVerifyCodeDialogFragment$2 implements OnGetBinListener
{
  NewCheckVerifyCodeDialogFragment this$0;
  String val$phone;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 4710, 4711, 4712, 4713 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  NewCheckVerifyCodeDialogFragment$2(NewCheckVerifyCodeDialogFragment fragment, String phone)
  {
    this.this$0 = fragment;
    this.val$phone = phone;
  }

  @Override
  public native void onGetFinish(String bt);

  @Override
  public native void onGetBinError(String msg);

  @Override
  public native void onGet(int percent);
}

package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Second listener for one network request. Like $2, it keeps the fragment and the phone number it
 * was created with.
 */
class NewCheckVerifyCodeDialogFragment$3 implements OnGetBinListener
{
  NewCheckVerifyCodeDialogFragment this$0;
  String val$phone;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 4706, 4707, 4708, 4709 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  NewCheckVerifyCodeDialogFragment$3(NewCheckVerifyCodeDialogFragment fragment, String phone)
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

package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Network listener whose three callbacks are native. this$0 gives them the captured activity, type
 * and check type.
 */
class AccountStatusCheckWrapper$2$1
  implements OnGetBinListener
{
  AccountStatusCheckWrapper$2 this$0;

  /**
   * Runs before any native method below can be called, binding them through fixHelper.
   */
  static
  {
    fixHelper.fixfunc(new int[] { 3950, 3951, 3952, 3953 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AccountStatusCheckWrapper$2$1(AccountStatusCheckWrapper$2 passCallback)
  {
    this.this$0 = passCallback;
  }

  @Override
  public native void onGet(int resultCode);

  @Override
  public native void onGetBinError(String errorString);

  @Override
  public native void onGetFinish(String json);
}

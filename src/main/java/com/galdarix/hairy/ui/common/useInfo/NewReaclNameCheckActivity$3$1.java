package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Listener for saving the scanned ID card. Its callbacks are native and depend on the static
 * registration.
 */
class NewReaclNameCheckActivity$3$1
  implements OnGetBinListener
{
  NewReaclNameCheckActivity$3 this$1;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 2992, 2993, 2994, 2995 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  NewReaclNameCheckActivity$3$1(NewReaclNameCheckActivity$3 scanResult)
  {
    this.this$1 = scanResult;
  }

  @Override
  public native void onGetFinish(String bt);

  @Override
  public native void onGetBinError(String msg);

  @Override
  public native void onGet(int percent);
}

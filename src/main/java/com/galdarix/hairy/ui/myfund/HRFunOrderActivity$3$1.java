package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Listener for queryPurchase. Its methods are native and reach the activity through this$1.
 */
class HRFunOrderActivity$3$1
  implements OnGetBinListener
{
  // Read by name from the native method bodies.
  HRFunOrderActivity$3 this$1;

  // Binds the native method bodies when the class loads.
  static
  {
    fixHelper.fixfunc(new int[] { 3619, 3620, 3621, 3622 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFunOrderActivity$3$1(HRFunOrderActivity$3 callback)
  {
    this.this$1 = callback;
  }

  @Override
  public native void onGet(int percent);

  @Override
  public native void onGetBinError(String msg);

  @Override
  public native void onGetFinish(String bt);
}

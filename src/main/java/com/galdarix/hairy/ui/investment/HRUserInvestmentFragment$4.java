package com.galdarix.hairy.ui.investment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Callback passed to getInvestmentListInfo. onGet, onGetBinError and onGetFinish report the
 * request outcome back to the fragment.
 */
class HRUserInvestmentFragment$4
  implements OnGetBinListener
{
  HRUserInvestmentFragment this$0;

  static
  {
    fixHelper.fixfunc(new int[] { 3296, 3297, 3298, 3299 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  HRUserInvestmentFragment$4(HRUserInvestmentFragment fragment)
  {
    this.this$0 = fragment;
  }

  public native void onGet(int resultCode);

  public native void onGetBinError(String message);

  public native void onGetFinish(String message);
}

/*
 * Network reply listener for HRFinanceProductFragment requests. It captures the owning fragment
 * together with the showLoading and soldOut flags of one request, so each request has its own
 * listener with its own flags. Its three callbacks are native methods.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

class HRFinanceProductFragment$4
  implements OnGetBinListener
{
  HRFinanceProductFragment this$0;
  /**
   * Copied from the constructor and fixed for this listener's lifetime; they match the two
   * arguments of the fragment's initData.
   */
  boolean val$showLoading;
  boolean val$soldOut;

  // Registers the native implementations of this class's methods
  static {
    fixHelper.fixfunc(new int[]{3352, 3353, 3354, 3355});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFinanceProductFragment$4(HRFinanceProductFragment fragment, boolean showLoading, boolean soldOut) {
    this.this$0 = fragment;
    this.val$showLoading = showLoading;
    this.val$soldOut = soldOut;
  }
  
  @Override
  public native void onGet(int code);
  
  @Override
  public native void onGetBinError(String errorMessage);
  
  @Override
  public native void onGetFinish(String result);
}

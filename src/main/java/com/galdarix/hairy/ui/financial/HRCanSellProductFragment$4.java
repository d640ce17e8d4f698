package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Response callback for the product list query sent by initData.
 */
class HRCanSellProductFragment$4
  implements OnGetBinListener
{
  /**
   * The owning fragment, passed in by the constructor.
   */
  HRCanSellProductFragment this$0;

  // Registers the native implementations of this class's methods
  static {
    fixHelper.fixfunc(new int[]{2293, 2294, 2295, 2296});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRCanSellProductFragment$4(HRCanSellProductFragment fragment) {
    this.this$0 = fragment;
  }
  
  @Override
  public native void onGet(int code);
  
  @Override
  public native void onGetBinError(String errorCode);
  
  @Override
  public native void onGetFinish(String result);
}

package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for the loading layout's refresh control, installed by initListener.
 */
class HRCanSellProductFragment$3
  implements View.OnClickListener
{
  /**
   * The owning fragment, passed in by the constructor.
   */
  HRCanSellProductFragment this$0;

  // Registers the native implementations of this class's methods
  static {
    fixHelper.fixfunc(new int[]{2394, 2395});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRCanSellProductFragment$3(HRCanSellProductFragment fragment) {
    this.this$0 = fragment;
  }
  
  /** Retry after a failed load: starts again from page 1 with the page loading view. */
  @Override
  public void onClick(View view) {
    HRCanSellProductFragment.access$500(this$0);
    HRCanSellProductFragment.access$102(this$0, false);
    HRCanSellProductFragment.access$300(this$0, true);
  }
}

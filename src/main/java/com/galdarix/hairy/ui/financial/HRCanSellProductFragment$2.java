package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.ListView;

import com.ali.fixHelper;
import com.framework.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull refresh handler; Mode.BOTH on the list lets both the pull-down and pull-up callbacks fire.
 */
class HRCanSellProductFragment$2
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  /**
   * The owning fragment, passed in by the constructor.
   */
  HRCanSellProductFragment this$0;

  // Registers the native implementations of this class's methods
  static {
    fixHelper.fixfunc(new int[]{2416, 2417, 2418});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRCanSellProductFragment$2(HRCanSellProductFragment fragment) {
    this.this$0 = fragment;
  }
  
  /** Reloads from page 1; the reply replaces the list. */
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    HRCanSellProductFragment.access$102(this$0, true);
    HRCanSellProductFragment.access$202(this$0, 1);
    HRCanSellProductFragment.access$300(this$0, false);
  }
  
  /** Loads the next page; the reply is appended. */
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    HRCanSellProductFragment.access$102(this$0, false);
    HRCanSellProductFragment.access$300(this$0, false);
  }
}

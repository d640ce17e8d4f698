/*
 * Pull-to-refresh listener for HRFinanceProductFragment's list that keeps the owning fragment.
 * Both the pull-down and pull-up handlers are native methods; the fragment provides static access
 * methods for its pull flags, page index and reload.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.ListView;

import com.ali.fixHelper;
import com.framework.widget.pulltorefresh.PullToRefreshBase;

class HRFinanceProductFragment$2
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  HRFinanceProductFragment this$0;

  // Registers the native implementations of this class's methods
  static {
    fixHelper.fixfunc(new int[]{3739, 3740, 3741});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFinanceProductFragment$2(HRFinanceProductFragment fragment) {
    this.this$0 = fragment;
  }
  
  @Override
  public native void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView);
  
  @Override
  public native void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView);
}

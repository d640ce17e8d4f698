package com.galdarix.hairy.ui.investment;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.AbsListView;

import com.ali.fixHelper;

/**
 * Scroll listener set alongside PULL_FROM_END mode. It keeps the owning fragment so it can use the
 * access$ accessors.
 */
class HRUserInvestmentFragment$2
  implements AbsListView.OnScrollListener
{
  HRUserInvestmentFragment this$0;

  static
  {
    fixHelper.fixfunc(new int[] { 3281, 3282, 3283 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  HRUserInvestmentFragment$2(HRUserInvestmentFragment fragment)
  {
    this.this$0 = fragment;
  }

  /** Nothing to do while scrolling: the next page comes through the pull at the list's end. */
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  /** As onScroll: paging is left to the pull-up (PULL_FROM_END). */
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }
}

package com.galdarix.hairy.ui.investment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * Item click handler for the investment list. It keeps the fragment in this$0 to reach its members
 * through the access$ methods.
 */
class HRUserInvestmentFragment$1
  implements AdapterView.OnItemClickListener
{
  HRUserInvestmentFragment this$0;

  static
  {
    fixHelper.fixfunc(new int[] { 3271, 3272 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  HRUserInvestmentFragment$1(HRUserInvestmentFragment fragment)
  {
    this.this$0 = fragment;
  }

  public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}

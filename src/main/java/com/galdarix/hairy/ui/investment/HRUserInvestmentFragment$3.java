/*
 * Click listener for the loading layout's retry button: each click sends the investment-list
 * request again through access$300, using the fragment's current type and pageIndex.
 */
package com.galdarix.hairy.ui.investment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class HRUserInvestmentFragment$3
  implements View.OnClickListener
{
  HRUserInvestmentFragment this$0;

  static
  {
    fixHelper.fixfunc(new int[] { 3285, 3286 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  HRUserInvestmentFragment$3(HRUserInvestmentFragment fragment)
  {
    this.this$0 = fragment;
  }

  /** Retry after a failed load: asks for the same page again. */
  public void onClick(View v)
  {
    HRUserInvestmentFragment.access$300(this.this$0);
  }
}

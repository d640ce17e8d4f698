/*
 * Empty TypeReference subclass that carries the InvestListModel type to JsonUtil.fromJson, so the
 * response listener can parse a reply into that model; its only state is the owning listener.
 */
package com.galdarix.hairy.ui.investment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.InvestListModel;

import org.codehaus.jackson.type.TypeReference;

class HRUserInvestmentFragment$4$1 extends TypeReference<InvestListModel>
{
  HRUserInvestmentFragment$4 this$1;

  static
  {
    fixHelper.fixfunc(new int[] { 1827, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  HRUserInvestmentFragment$4$1(HRUserInvestmentFragment$4 listener)
  {
    this.this$1 = listener;
  }
}

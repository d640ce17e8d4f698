package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.fund.FundBuyResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * Type token that lets JsonUtil parse the purchase response into FundBuyResponseModel while
 * keeping the generic argument.
 */
class HRFunOrderActivity$3$1$1 extends TypeReference<FundBuyResponseModel>
{
  // Read by name from the native method bodies.
  HRFunOrderActivity$3$1 this$2;

  // Binds the native method bodies when the class loads.
  static
  {
    fixHelper.fixfunc(new int[] { 1443, 1 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFunOrderActivity$3$1$1(HRFunOrderActivity$3$1 listener)
  {
    this.this$2 = listener;
  }
}

package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.fund.FundBankResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * Type token that lets JsonUtil parse the bank list into FundBankResponseModel. The subclass keeps
 * the generic argument available at runtime.
 */
class HRFunOrderActivity$2$1 extends TypeReference<FundBankResponseModel>
{
  // Read by name from the native method bodies.
  HRFunOrderActivity$2 this$1;

  // Binds the native method bodies when the class loads.
  static
  {
    fixHelper.fixfunc(new int[] { 3253, 1 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFunOrderActivity$2$1(HRFunOrderActivity$2 listener)
  {
    this.this$1 = listener;
  }
}

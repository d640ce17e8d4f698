/*
 * Empty TypeReference subclass whose generic supertype names FinanceProductModel, giving a JSON
 * parser the target type for replies to HRFinanceProductFragment requests; it keeps a link to the
 * listener that created it.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.FinanceProductModel;

import org.codehaus.jackson.type.TypeReference;

class HRFinanceProductFragment$4$1
  extends TypeReference<FinanceProductModel>
{
  HRFinanceProductFragment$4 this$1;

  // Registers the native implementations of this class's methods
  static {
    fixHelper.fixfunc(new int[]{1984, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFinanceProductFragment$4$1(HRFinanceProductFragment$4 listener) {
    this.this$1 = listener;
  }
}

/*
 * Click listener bound to one HRFinanceProductFragment through its constructor; its onClick is a
 * native method, so its effect is not visible in Java.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class HRFinanceProductFragment$3
  implements View.OnClickListener
{
  HRFinanceProductFragment this$0;

  // Registers the native implementations of this class's methods
  static {
    fixHelper.fixfunc(new int[]{3340, 3341});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFinanceProductFragment$3(HRFinanceProductFragment fragment) {
    this.this$0 = fragment;
  }
  
  @Override
  public native void onClick(View view);
}

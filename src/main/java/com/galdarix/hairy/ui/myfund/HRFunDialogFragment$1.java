package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;
import com.framework.util.StringUtils;

/**
 * Watches et_price. All three callbacks reach the fragment only through this$0.
 */
class HRFunDialogFragment$1
  implements TextWatcher
{
  // Read by the callbacks below.
  HRFunDialogFragment this$0;

  // Binds the native method bodies when the class loads.
  static
  {
    fixHelper.fixfunc(new int[] { 4049, 4050, 4051, 4052 });
    // SDK_INT is at least 1 on any device, so this branch never runs.
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFunDialogFragment$1(HRFunDialogFragment fragment)
  {
    this.this$0 = fragment;
  }

  @Override
  public void afterTextChanged(Editable s) {
      // Recomputes the fee shown for the amount typed, with no tip while typing; no amount counts as 0.
      double money = StringUtils.toDouble(s.toString());
      HRFunDialogFragment.access$000(this$0, money);
    }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

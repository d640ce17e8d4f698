package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;
import android.text.TextUtils;

/**
 * Text watcher bound to one fragment instance.
 */
class NewCheckVerifyCodeDialogFragment$1 implements TextWatcher
{
  NewCheckVerifyCodeDialogFragment this$0;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 4724, 4725, 4726, 4727 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  NewCheckVerifyCodeDialogFragment$1(NewCheckVerifyCodeDialogFragment fragment)
  {
    this.this$0 = fragment;
  }

  /**
   * ok_tv is usable while a code is typed.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    this.this$0.ok_tv.setEnabled(!TextUtils.isEmpty(this.this$0.password_tv.getText().toString().trim()));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void afterTextChanged(Editable s)
  {
  }
}

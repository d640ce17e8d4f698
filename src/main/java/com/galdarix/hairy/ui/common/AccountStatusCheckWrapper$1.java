package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.Utils;

/**
 * Login-state callback carrying the activity and check type into onPass.
 */
final class AccountStatusCheckWrapper$1
  implements HRLoginStateWrapper.PassCallback
{
  int val$accountStatusCheckType;
  Activity val$activity;

  /**
   * Runs before onPass can be called, binding it through fixHelper.
   */
  static
  {
    fixHelper.fixfunc(new int[] { 3348, 3349 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AccountStatusCheckWrapper$1(Activity activity, int accountStatusCheckType)
  {
    this.val$activity = activity;
    this.val$accountStatusCheckType = accountStatusCheckType;
  }

  /**
   * Signed in: fetches the account status (stored by Utils.checkAccount); the reply is routed by
   * AccountStatusCheckWrapper$1$1.
   */
  @Override
  public void onPass(int resultCode)
  {
    Utils.checkAccount(this.val$activity, HarNet.LoadingType.SYSTEMLOADING, new AccountStatusCheckWrapper$1$1(this));
  }
}

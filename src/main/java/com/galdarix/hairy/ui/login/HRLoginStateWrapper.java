package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

public class HRLoginStateWrapper
{
  /**
   * There is a single static slot. Each startLogin overwrites any callback still pending, and
   * LoginActivity can read it through getCallback.
   */
  private static PassCallback callback;

  public static void checkLoginState(Activity activity, PassCallback passCallback)
  {
    // A non-empty stored auth value counts as logged in. The callback then passes at once with
    // code -1.
    if (!TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth()))
    {
      GetAccountInfoBodyModel accountInfo = HRDBManager.shareManager().getUserEntity();
      // A missing cached account only triggers checkUserInfo. It does not delay or block onPass.
      if (accountInfo == null)
        Utils.checkUserInfo(activity, null, 0);
      if (passCallback != null)
        passCallback.onPass(-1);
    }
    else
    {
      startLogin(activity, passCallback);
    }
  }

  /**
   * Always opens registration, whatever the current login state.
   */
  public static void checkRegisterState(Activity activity, PassCallback passCallback)
  {
    startRegister(activity, passCallback);
  }

  public static PassCallback getCallback()
  {
    return callback;
  }

  public static void setCallback(PassCallback passCallback)
  {
    callback = passCallback;
  }

  public static void startLogin(Activity activity, PassCallback passCallback)
  {
    setCallback(passCallback);
    activity.startActivity(new Intent(activity, LoginActivity.class));
  }

  public static void startRegister(Activity activity, PassCallback passCallback)
  {
    // passCallback is not stored here, so getCallback keeps whatever was set earlier.
    Intent intent = new Intent(activity, LoginActivity.class);
    intent.putExtra("register", true);
    activity.startActivity(intent);
  }

  public static abstract interface PassCallback
  {
    public abstract void onPass(int code);
  }
}

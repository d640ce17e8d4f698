package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galdarix.hairy.application.HRApplication;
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

  /**
   * goForLogin timing: the callback runs whether the user was signed in already or signs in now.
   */
  public static final int ANY_TIME = 0;

  private static HRLoginStateWrapper instance;

  /**
   * The instance form used by the React Native routers; it shares the static callback slot.
   */
  public static synchronized HRLoginStateWrapper getInstance()
  {
    if (instance == null)
      instance = new HRLoginStateWrapper();
    return instance;
  }

  public void setPassCallback(PassCallback passCallback)
  {
    setCallback(passCallback);
  }

  /**
   * Signed in: the callback passes at once with requestCode. Otherwise the login screen opens for
   * a result under requestCode, so the caller's onActivityResult can refresh once it returns
   * RESULT_OK; the callback is kept for LoginFragment.
   */
  public void doAfterPassLoginStateDatasToRefreshUI(Activity activity, PassCallback passCallback, int requestCode)
  {
    if (Utils.isLogin())
    {
      if (passCallback != null)
        passCallback.onPass(requestCode);
      return;
    }
    setCallback(passCallback);
    activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
  }

  /**
   * Same gate as checkLoginState; only ANY_TIME is defined for when.
   */
  public static void goForLogin(Activity activity, PassCallback passCallback, int when)
  {
    checkLoginState(activity, passCallback);
  }

  /**
   * Records a completed sign-in (register or login): the process-wide flag is set and the cached
   * account info is reloaded from the backend.
   */
  public static void login(Activity activity)
  {
    HRApplication.isCurrentLogin = true;
    Utils.checkUserInfo(activity, null, 0);
  }

  /**
   * Tells the pending callback, if any, that sign-in succeeded, then empties the slot so it fires
   * once.
   */
  public static void pass()
  {
    PassCallback passCallback = callback;
    callback = null;
    if (passCallback != null)
      passCallback.onPass(PassCallback.FROM_LOGIN_SUCCESS);
  }

  /**
   * Opens the login screen for the given caller tag ("cashier"); a positive requestCode opens it
   * for a result.
   */
  public static void startLoginActivity(Activity activity, String from, int requestCode, PassCallback passCallback)
  {
    setCallback(passCallback);
    Intent intent = new Intent(activity, LoginActivity.class);
    intent.putExtra("from", from);
    if (requestCode > 0)
      activity.startActivityForResult(intent, requestCode);
    else
      activity.startActivity(intent);
  }

  public static void toLoginPage(Activity activity, PassCallback passCallback)
  {
    startLogin(activity, passCallback);
  }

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
    /** Signed in (or already signed in); the value LoginFragment reports, Activity.RESULT_OK. */
    public static final int FROM_LOGIN_SUCCESS = Activity.RESULT_OK;
    /** The login screen was left without signing in. */
    public static final int FROM_NO_LOGIN_CALL_CALLBACK = Activity.RESULT_CANCELED;

    public abstract void onPass(int code);
  }
}

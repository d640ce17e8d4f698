package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.Toast;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.AccountStatusResponseModel;

/**
 * Network listener for the account status request. this$0 gives its callbacks the captured
 * activity and check type.
 */
class AccountStatusCheckWrapper$1$1
  implements OnGetBinListener
{
  AccountStatusCheckWrapper$1 this$0;

  /**
   * Runs before any method below can be called, binding them through fixHelper.
   */
  static
  {
    fixHelper.fixfunc(new int[] { 2736, 2737, 2738, 2739 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AccountStatusCheckWrapper$1$1(AccountStatusCheckWrapper$1 passCallback)
  {
    this.this$0 = passCallback;
  }

  @Override
  public void onGet(int resultCode)
  {
  }

  @Override
  public void onGetBinError(String errorString)
  {
    Util.showTip(this.this$0.val$activity, errorString, Toast.LENGTH_SHORT);
  }

  /**
   * Status 0 with a body goes to the routing (isNameauthorized, isPhoneBound); a refused reply
   * shows its message.
   */
  @Override
  public void onGetFinish(String json)
  {
    AccountStatusResponseModel response = JsonUtil.fromJson(json, new AccountStatusCheckWrapper$1$1$1(this));
    if (response == null)
      return;
    if (response.status != 0 || response.body == null || response.body.isPhoneBound == null)
    {
      Util.showTip(this.this$0.val$activity, response.message, Toast.LENGTH_SHORT);
      return;
    }
    AccountStatusCheckWrapper.access$100(this.this$0.val$activity, this.this$0.val$accountStatusCheckType, response.body);
  }
}

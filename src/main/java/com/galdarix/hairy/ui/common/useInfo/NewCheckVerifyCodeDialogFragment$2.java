/*
 * Handles the backend's reply to the SMS send request that the dialog's getSecurityCode makes for
 * the phone it captured. A parsed reply with status 0 starts the 60-second resend countdown and
 * shows a tip naming that phone. Any other status shows the backend's message, and a transport
 * error shows its text. Progress callbacks are ignored.
 */
package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.Toast;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;

class NewCheckVerifyCodeDialogFragment$2 implements OnGetBinListener
{
  NewCheckVerifyCodeDialogFragment this$0;
  String val$phone;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 4710, 4711, 4712, 4713 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  NewCheckVerifyCodeDialogFragment$2(NewCheckVerifyCodeDialogFragment fragment, String phone)
  {
    this.this$0 = fragment;
    this.val$phone = phone;
  }

  /**
   * Sent: the resend countdown starts. Refused: the backend's message.
   */
  @Override
  public void onGetFinish(String bt)
  {
    BaseResponseModel model = JsonUtil.fromJson(bt, new NewCheckVerifyCodeDialogFragment$2$1(this));
    // An unparseable reply is dropped without a message. A fragment no longer attached to an
    // activity has no context for tips, so nothing runs.
    if (model == null || this.this$0.getActivity() == null)
      return;
    if (model.status == 0)
    {
      // Starting the countdown makes the dialog's onClick ignore tv_getcode taps while
      // timeCount.isRuning() holds.
      this.this$0.startCountdown();
      Util.showTip(this.this$0.getActivity(), "验证码已发送到" + this.val$phone, Toast.LENGTH_SHORT);
    }
    else
    {
      Util.showTip(this.this$0.getActivity(), model.message, Toast.LENGTH_SHORT);
    }
  }

  @Override
  public void onGetBinError(String msg)
  {
    if (this.this$0.getActivity() != null)
      Util.showTip(this.this$0.getActivity(), msg, Toast.LENGTH_SHORT);
  }

  @Override
  public void onGet(int percent)
  {
  }
}

/*
 * Handles the backend's reply to the bind request that the dialog's bindPhone makes for the phone
 * it captured. On status 0 it records the phone with GodLogicHolyCrap, stops any running resend
 * countdown and shows the success toast. It then schedules NewCheckVerifyCodeDialogFragment$3$2
 * one second later. Other statuses and transport errors show a tip instead, and nothing runs once
 * the fragment has lost its activity.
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
import com.galdarix.hairy.support.GodLogicHolyCrap;

import java.util.Timer;

class NewCheckVerifyCodeDialogFragment$3 implements OnGetBinListener
{
  NewCheckVerifyCodeDialogFragment this$0;
  String val$phone;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 4706, 4707, 4708, 4709 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  NewCheckVerifyCodeDialogFragment$3(NewCheckVerifyCodeDialogFragment fragment, String phone)
  {
    this.this$0 = fragment;
    this.val$phone = phone;
  }

  /**
   * Bound: the phone is stored, the success toast shows and a second later ($3$2) the dialog
   * reports back. Refused (wrong code, phone taken): the backend's message.
   */
  @Override
  public void onGetFinish(String bt)
  {
    BaseResponseModel model = JsonUtil.fromJson(bt, new NewCheckVerifyCodeDialogFragment$3$1(this));
    if (model == null || this.this$0.getActivity() == null)
      return;
    if (model.status == 0)
    {
      GodLogicHolyCrap.getInstance().insertPhone(this.val$phone);
      // timeCount is still null if no send reply has succeeded, because only startCountdown
      // creates it.
      if (NewCheckVerifyCodeDialogFragment.access$200(this.this$0) != null)
        NewCheckVerifyCodeDialogFragment.access$200(this.this$0).cancel();
      NewCheckVerifyCodeDialogFragment.access$000(this.this$0).show();
      // A new Timer fires once after 1000 ms on its own thread. The delay leaves the toast on
      // screen before $3$2 hands finishBound to the main thread.
      new Timer().schedule(new NewCheckVerifyCodeDialogFragment$3$2(this), 1000);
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

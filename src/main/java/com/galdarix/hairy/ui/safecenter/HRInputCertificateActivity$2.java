/*
 * Handles the server reply to the identity-document check that
 * HRInputCertificateActivity.verifyUserIdentity starts. Unlike the account-check listener, it has
 * no realName branch: a reply with status 0 and a body moves on to doSuccess only when bindPhone
 * or bindEmail is non-empty. That body is then forwarded to the verification-code screen as
 * contact_way.
 */
package com.galdarix.hairy.ui.safecenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.SafeCenterEntityModel;

class HRInputCertificateActivity$2
  implements OnGetBinListener
{
  final HRInputCertificateActivity activity;

  HRInputCertificateActivity$2(HRInputCertificateActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onGetBinError(String msg)
  {
    Util.showTip(activity.mthis, "验证用户信息失败,请重试!", Toast.LENGTH_SHORT);
  }
  
  @Override
  public void onGet(int percent) {}
  
  @Override
  public void onGetFinish(String bt)
  {
    SafeCenterEntityModel safeCenterEntityModel = JsonUtil.fromJson(bt, new HRInputCertificateActivity$2$1(this));
    if (safeCenterEntityModel != null) {
      // A non-zero status or a missing body shows the server's own message, not the fixed retry
      // tip.
      if ((safeCenterEntityModel.status == 0L) && (safeCenterEntityModel.body != null)) {
        if (TextUtils.isEmpty(safeCenterEntityModel.body.bindPhone)
            && TextUtils.isEmpty(safeCenterEntityModel.body.bindEmail)) {
          Util.showTip(activity.mthis, safeCenterEntityModel.message, Toast.LENGTH_SHORT);
        } else {
          //验证通过，跳转到验证码页面
          activity.doSuccess(safeCenterEntityModel);
        }
      } else {
        Util.showTip(activity.mthis, safeCenterEntityModel.message, Toast.LENGTH_SHORT);
      }
    } else {
      Util.showTip(activity.mthis, "验证用户信息失败,请重试!", Toast.LENGTH_SHORT);
    }
  }
}

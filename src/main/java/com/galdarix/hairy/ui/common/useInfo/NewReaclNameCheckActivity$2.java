/*
 * Handles the backend's answer to the name and ID number check sent by toRealName; both values are
 * captured when the request is made. On success it updates the activity's fields and
 * GodLogicHolyCrap's records, then opens the scan step straight away. A refusal shows the
 * backend's message, and a transport error or progress callback does nothing.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.text.TextUtils;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.base.RealNameStatusResponse;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.util.HRPreferencesHelper;

class NewReaclNameCheckActivity$2
  implements OnGetBinListener
{
  final NewReaclNameCheckActivity this$0;
  final String val$realName;
  final String val$idNumber;

  NewReaclNameCheckActivity$2(NewReaclNameCheckActivity activity, String realName, String idNumber)
  {
    this.this$0 = activity;
    this.val$realName = realName;
    this.val$idNumber = idNumber;
  }

  @Override
  public void onGetFinish(String bt)
  {
    // An unparseable reply matches neither branch below and is ignored without a message.
    RealNameStatusResponse responseModel = JsonUtil.fromJson(bt, new NewReaclNameCheckActivity$2$1(this));
    // Status 0 means success. Both fields are locked so the scan step works with the name and ID
    // that were just checked. The name is stored only then.
    if ((responseModel != null) && (responseModel.status == 0L))
    {
      HRPreferencesHelper.getInstance().putString("realname", this.val$realName);
      this.this$0.etRealName.setEnabled(false);
      this.this$0.etIDNumber.setEnabled(false);
      // With scanFlag set, a later btNext tap reopens the scan instead of sending the check again.
      this.this$0.scanFlag = true;
      // A phone that the reply reports as already bound is recorded, and NewBindPhoneActivity is
      // removed from GodLogicHolyCrap.
      if ((responseModel.body != null) && (!TextUtils.isEmpty(responseModel.body.bindPhone)))
      {
        GodLogicHolyCrap.getInstance().insertPhone(responseModel.body.bindPhone);
        GodLogicHolyCrap.getInstance().remove(NewBindPhoneActivity.class);
      }
      GodLogicHolyCrap.getInstance().insertNameStatus(this.val$realName);
      GodLogicHolyCrap.getInstance().insertIdNum(this.val$idNumber);
      this.this$0.toshiming();
    }
    else if ((responseModel != null) && (responseModel.status != 0L))
    {
      Util.showTip(this.this$0.mthis, responseModel.message, Toast.LENGTH_SHORT);
    }
  }

  @Override
  public void onGetBinError(String msg)
  {
  }

  @Override
  public void onGet(int percent)
  {
  }
}

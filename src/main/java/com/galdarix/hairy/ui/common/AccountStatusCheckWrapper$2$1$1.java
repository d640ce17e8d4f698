/*
 * Type token that lets JsonUtil.fromJson in AccountStatusCheckWrapper$2$1.onGetFinish read the
 * status reply as an AccountStatusResponseModel, since the anonymous subclass keeps the generic
 * argument at runtime.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.AccountStatusResponseModel;

import org.codehaus.jackson.type.TypeReference;

class AccountStatusCheckWrapper$2$1$1 extends TypeReference<AccountStatusResponseModel>
{
  AccountStatusCheckWrapper$2$1 this$1;

  static
  {
    fixHelper.fixfunc(new int[] { 4774, 1 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AccountStatusCheckWrapper$2$1$1(AccountStatusCheckWrapper$2$1 listener)
  {
    this.this$1 = listener;
  }
}

/*
 * Type token that lets JsonUtil.fromJson read the send-code reply as a BaseResponseModel.
 * NewCheckVerifyCodeDialogFragment$2 creates one for each reply and passes itself in as this$1.
 */
package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class NewCheckVerifyCodeDialogFragment$2$1 extends TypeReference<BaseResponseModel>
{
  NewCheckVerifyCodeDialogFragment$2 this$1;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 3362, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  NewCheckVerifyCodeDialogFragment$2$1(NewCheckVerifyCodeDialogFragment$2 listener)
  {
    this.this$1 = listener;
  }
}

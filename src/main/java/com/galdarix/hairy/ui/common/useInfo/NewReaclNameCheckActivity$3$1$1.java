/*
 * Type token that lets JsonUtil.fromJson read the ID-scan save reply as a BaseResponseModel.
 * NewReaclNameCheckActivity$3$1 creates one for each reply and passes itself in as this$2.
 */
package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class NewReaclNameCheckActivity$3$1$1 extends TypeReference<BaseResponseModel>
{
  NewReaclNameCheckActivity$3$1 this$2;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 4291, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  NewReaclNameCheckActivity$3$1$1(NewReaclNameCheckActivity$3$1 listener)
  {
    this.this$2 = listener;
  }
}

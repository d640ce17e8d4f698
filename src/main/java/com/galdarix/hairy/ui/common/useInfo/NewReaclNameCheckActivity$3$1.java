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

/**
 * Listener for saving the scanned ID card.
 */
class NewReaclNameCheckActivity$3$1
  implements OnGetBinListener
{
  NewReaclNameCheckActivity$3 this$1;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 2992, 2993, 2994, 2995 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  NewReaclNameCheckActivity$3$1(NewReaclNameCheckActivity$3 scanResult)
  {
    this.this$1 = scanResult;
  }

  /**
   * The scan is saved: success toast, the GodLogicHolyCrap flow moves on and this screen closes.
   * A refused save shows the backend's message and the user can scan again.
   */
  @Override
  public void onGetFinish(String bt)
  {
    BaseResponseModel model = JsonUtil.fromJson(bt, new NewReaclNameCheckActivity$3$1$1(this));
    NewReaclNameCheckActivity activity = this.this$1.this$0;
    if (model == null)
      return;
    if (model.status == 0)
    {
      NewReaclNameCheckActivity.access$500(activity).show();
      GodLogicHolyCrap.getInstance().runGod(activity.mthis);
      activity.finish();
    }
    else
    {
      Util.showTip(activity.mthis, model.message, Toast.LENGTH_SHORT);
    }
  }

  @Override
  public void onGetBinError(String msg)
  {
    Util.showTip(this.this$1.this$0.mthis, msg, Toast.LENGTH_SHORT);
  }

  @Override
  public void onGet(int percent)
  {
  }
}

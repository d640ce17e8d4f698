package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.fund.FundBuyResponseModel;
import com.framework.util.Util;
import com.framework.util.JsonUtil;
import android.content.Intent;
import com.framework.net.OnGetBinListener;

/**
 * Listener for queryPurchase. Its methods reach the activity through this$1.
 */
class HRFunOrderActivity$3$1
  implements OnGetBinListener
{
  // Read by the callbacks below.
  HRFunOrderActivity$3 this$1;

  // Binds the native method bodies when the class loads.
  static
  {
    fixHelper.fixfunc(new int[] { 3619, 3620, 3621, 3622 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFunOrderActivity$3$1(HRFunOrderActivity$3 callback)
  {
    this.this$1 = callback;
  }

  @Override
  public void onGet(int percent) {
  }

  @Override
  public void onGetBinError(String msg) {
    // A failed request leaves the order screen open, so the user can try again.
  }

  @Override
  public void onGetFinish(String bt) {
    // An accepted purchase (status 0) goes to the trade result screen of type "A" (申购) with the
    // order number and the requestSeq sent, and closes the order screen; otherwise the server's
    // message shows.
    HRFunOrderActivity activity = this.this$1.this$0;
    FundBuyResponseModel response = JsonUtil.fromJson(bt, new HRFunOrderActivity$3$1$1(this));
    if (response == null) {
      return;
    }
    if (response.status == 0L) {
      Intent intent = new Intent(activity.mthis, HRSubscribeResultActivity.class);
      intent.putExtra("orderId", response.body == null || response.body.orderId == null ? "" : response.body.orderId);
      intent.putExtra("queryType", HRSubscribeResultActivity.QUERY_TYPE_FUND);
      intent.putExtra("isFromRecord", false);
      intent.putExtra("requestSeq", activity.requestSeq);
      activity.startActivity(intent);
      activity.finish();
    } else {
      Util.showTip(activity.mthis, response.message);
    }
  }
}

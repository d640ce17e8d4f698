package com.galdarix.hairy.ui.common;

import android.content.Intent;

import com.galdarix.hairy.util.UMengEventUtil;

class CashierActivity$4$6
  implements Runnable
{
  final CashierActivity$4 router;
  
  CashierActivity$4$6(CashierActivity$4 router)
  {
    this.router = router;
  }
  
  /**
   * Logs the event and opens password reset. On return, onResume answers the callback because
   * where is 1.
   */
  public void run()
  {
    UMengEventUtil.callEvent(this.router.activity.mthis, "jrzx_zxtz_findpay");
    Intent intent = new Intent(this.router.activity, ResetPayPasswordActivity.class);
    this.router.activity.startActivity(intent);
  }
}

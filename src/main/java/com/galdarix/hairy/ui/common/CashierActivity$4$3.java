/*
 * Runnable for toTradeDetail that opens HRBillActivity over the cashier on the UI thread and
 * leaves the cashier running beneath it.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;

import com.galdarix.hairy.ui.myinfo.HRBillActivity;

class CashierActivity$4$3
  implements Runnable
{
  final CashierActivity$4 router;
  
  CashierActivity$4$3(CashierActivity$4 router)
  {
    this.router = router;
  }
  
  public void run()
  {
    Intent intent = new Intent(this.router.activity, HRBillActivity.class);
    this.router.activity.startActivity(intent);
  }
}

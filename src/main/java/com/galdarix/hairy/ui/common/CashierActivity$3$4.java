/*
 * Runnable for the common router's toLogin that, on the UI thread, starts the login flow tagged
 * "cashier" with the callback that resolves the stored promise.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

class CashierActivity$3$4
  implements Runnable
{
  final CashierActivity$3 router;
  
  CashierActivity$3$4(CashierActivity$3 router)
  {
    this.router = router;
  }
  
  public void run()
  {
    HRLoginStateWrapper.startLoginActivity(this.router.activity.mthis, "cashier", 0, new CashierActivity$3$4$1(this));
  }
}

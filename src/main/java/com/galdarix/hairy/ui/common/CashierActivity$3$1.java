/*
 * Runnable posted by the common router's toBack that closes the cashier activity on the UI thread.
 */
package com.galdarix.hairy.ui.common;

class CashierActivity$3$1
  implements Runnable
{
  final CashierActivity$3 router;
  
  CashierActivity$3$1(CashierActivity$3 router)
  {
    this.router = router;
  }
  
  public void run()
  {
    this.router.activity.finish();
  }
}

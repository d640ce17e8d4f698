/*
 * Runnable for toContinueInvestment that finishes the cashier activity on the UI thread.
 */
package com.galdarix.hairy.ui.common;

class CashierActivity$4$2
  implements Runnable
{
  final CashierActivity$4 router;
  
  CashierActivity$4$2(CashierActivity$4 router)
  {
    this.router = router;
  }
  
  public void run()
  {
    this.router.activity.finish();
  }
}

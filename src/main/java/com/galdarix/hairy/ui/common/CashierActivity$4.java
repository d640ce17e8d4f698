/*
 * Implements the cashier router interface for one CashierActivity and posts each JS call to the UI
 * thread as a Runnable. The add-card and reset-password calls first record a mode in where and the
 * JS callback in callbacks. onActivityResult answers after the card picker returns, and onResume
 * answers when where is 1.
 */
package com.galdarix.hairy.ui.common;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.galdarix.hairy.react.NativeCashierRouter;

class CashierActivity$4
  implements NativeCashierRouter.IUINativeCashierRouter
{
  final CashierActivity activity;
  
  CashierActivity$4(CashierActivity activity)
  {
    this.activity = activity;
  }
  
  public void toEnterPayPwd(String type, Promise promise)
  {
    this.activity.mthis.runOnUiThread(new CashierActivity$4$1(this, type, promise));
  }
  
  public void toContinueInvestment()
  {
    this.activity.mthis.runOnUiThread(new CashierActivity$4$2(this));
  }
  
  public void toTradeDetail()
  {
    this.activity.mthis.runOnUiThread(new CashierActivity$4$3(this));
  }
  
  public void toFinish(String status, String type, String voucherNo)
  {
    this.activity.mthis.runOnUiThread(new CashierActivity$4$4(this, type, voucherNo));
  }
  
  public void toAddBankCard(Callback ressult)
  {
    // where 0 stops onResume from answering, so the reply waits for the picker's result in
    // onActivityResult.
    this.activity.where = 0;
    this.activity.callbacks = ressult;
    this.activity.mthis.runOnUiThread(new CashierActivity$4$5(this));
  }
  
  public void toFindPayPass(Callback ressult)
  {
    // where 1 lets onResume answer when the user comes back from the reset screen. A later
    // toAddBankCard replaces both values.
    this.activity.where = 1;
    this.activity.callbacks = ressult;
    this.activity.mthis.runOnUiThread(new CashierActivity$4$6(this));
  }
}

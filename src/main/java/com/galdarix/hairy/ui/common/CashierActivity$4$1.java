/*
 * Runnable for toEnterPayPwd that shows a CheckPassDialog for the given type on the UI thread. The
 * dialog's callback resolves the JS promise with the password.
 */
package com.galdarix.hairy.ui.common;

import com.facebook.react.bridge.Promise;

class CashierActivity$4$1
  implements Runnable
{
  final CashierActivity$4 router;
  final String type;
  final Promise promise;
  
  CashierActivity$4$1(CashierActivity$4 router, String type, Promise promise)
  {
    this.router = router;
    this.type = type;
    this.promise = promise;
  }
  
  public void run()
  {
    new CheckPassDialog(this.router.activity.mthis, this.type, new CashierActivity$4$1$1(this)).show();
  }
}

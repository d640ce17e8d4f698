/*
 * Runnable for toFindPayPass that logs an analytics event and opens HRInputCertificateActivity
 * without asking for a result. The stored callback is answered later in CashierActivity.onResume,
 * because where was set to 1.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;

import com.galdarix.hairy.ui.safecenter.HRInputCertificateActivity;
import com.galdarix.hairy.util.Utils;

class CashierActivity$4$6
  implements Runnable
{
  final CashierActivity$4 router;
  
  CashierActivity$4$6(CashierActivity$4 router)
  {
    this.router = router;
  }
  
  public void run()
  {
    Utils.toEvent(this.router.activity.mthis, "jrzx_zxtz_findpay");
    Intent intent = new Intent(this.router.activity, HRInputCertificateActivity.class);
    this.router.activity.startActivity(intent);
  }
}

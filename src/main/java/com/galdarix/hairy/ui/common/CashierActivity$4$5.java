/*
 * Runnable for toAddBankCard that logs an analytics event and opens BindBankCardActivity in
 * bank-choosing mode for a result. The chosen card id comes back through
 * CashierActivity.onActivityResult to the callback stored by toAddBankCard.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;

import com.galdarix.hairy.ui.login.BindBankCardActivity;
import com.galdarix.hairy.util.Utils;

class CashierActivity$4$5
  implements Runnable
{
  final CashierActivity$4 router;
  
  CashierActivity$4$5(CashierActivity$4 router)
  {
    this.router = router;
  }
  
  public void run()
  {
    Utils.toEvent(this.router.activity.mthis, "jrzx_zxtz_banklist");
    Intent intent = new Intent();
    intent.setClass(this.router.activity.mthis, BindBankCardActivity.class);
    Bundle bundle = new Bundle();
    bundle.putBoolean("choosebank", true);
    intent.putExtras(bundle);
    // startActivityForResult is needed so the picker's result reaches onActivityResult; a plain
    // startActivity would return nothing.
    this.router.activity.startActivityForResult(intent, 100010);
  }
}

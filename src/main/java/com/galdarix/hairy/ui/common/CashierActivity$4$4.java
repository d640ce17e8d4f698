package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.text.TextUtils;

class CashierActivity$4$4
  implements Runnable
{
  final CashierActivity$4 router;
  final String type;
  final String voucherNo;
  
  CashierActivity$4$4(CashierActivity$4 router, String type, String voucherNo)
  {
    this.router = router;
    this.type = type;
    this.voucherNo = voucherNo;
  }
  
  /**
   * Routing after payment depends on type alone.
   */
  public void run()
  {
    // setNotice opens reminder settings for this voucher and closes the cashier.
    if (this.type.equals("/investment/setNotice"))
    {
      Intent intent = new Intent(this.router.activity, SetWarnActivity.class);
      intent.putExtra("voucherNo", this.voucherNo);
      this.router.activity.startActivity(intent);
      this.router.activity.finish();
      return;
    }
    if (this.type.equals("jumpAppointDetail"))
    {
      // An empty voucherNo skips the detail screen, but the cashier is still closed.
      if (!TextUtils.isEmpty(this.voucherNo))
      {
        Intent intent = new Intent(this.router.activity, AppointDetailActivity.class);
        intent.putExtra("id", this.voucherNo + "");
        intent.putExtra("type", "0");
        this.router.activity.startActivity(intent);
      }
      this.router.activity.finish();
      return;
    }
    // Any other type returns to FinanceHomeActivity with FLAG_ACTIVITY_CLEAR_TOP; the cashier is
    // not finished here.
    Intent intent = new Intent(this.router.activity, FinanceHomeActivity.class);
    intent.addFlags(67108864);
    this.router.activity.startActivity(intent);
  }
}

/*
 * Runnable for toFinish, run on the UI thread, that uses the type string to choose where to go
 * after payment. Two types open HRInvestmentDetailActivity for the voucher and close the cashier.
 * Every other type brings up TabCommonActivity at index 1.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.text.TextUtils;

import com.galdarix.hairy.TabCommonActivity;
import com.galdarix.hairy.ui.investment.HRInvestmentDetailActivity;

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
  
  public void run()
  {
    // setNotice opens the investment of this voucher and closes the cashier.
    if (this.type.equals("/investment/setNotice"))
    {
      Intent intent = new Intent(this.router.activity, HRInvestmentDetailActivity.class);
      intent.putExtra("bidRecordId", this.voucherNo);
      this.router.activity.startActivity(intent);
      this.router.activity.finish();
      return;
    }
    // jumpAppointDetail also marks the detail with type "0". It skips the detail page when
    // voucherNo is null or empty, but finishes the cashier in either case.
    if (this.type.equals("jumpAppointDetail"))
    {
      if (!TextUtils.isEmpty(this.voucherNo))
      {
        Intent intent = new Intent(this.router.activity, HRInvestmentDetailActivity.class);
        // Appending "" leaves the non-empty voucherNo unchanged.
        intent.putExtra("bidRecordId", this.voucherNo + "");
        intent.putExtra("type", "0");
        this.router.activity.startActivity(intent);
      }
      this.router.activity.finish();
      return;
    }
    // Any other type returns to the finance tab with FLAG_ACTIVITY_CLEAR_TOP; the cashier is
    // not finished here.
    Intent intent = new Intent(this.router.activity, TabCommonActivity.class);
    intent.putExtra("index", 1);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    this.router.activity.startActivity(intent);
  }
}

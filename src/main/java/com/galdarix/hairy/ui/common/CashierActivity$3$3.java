/*
 * Runnable behind the common router's toAgreement that opens a fixed agreement page in
 * FindDetailActivity on the UI thread.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;

import com.galdarix.hairy.ui.find.FindDetailActivity;

class CashierActivity$3$3
  implements Runnable
{
  final CashierActivity$3 router;
  final String type;
  
  CashierActivity$3$3(CashierActivity$3 router, String type)
  {
    this.router = router;
    this.type = type;
  }
  
  /**
   * Opens the consign agreement in the web detail page (FindDetailActivity).
   */
  public void run()
  {
    Intent intent = new Intent();
    intent.setClass(this.router.activity.mthis, FindDetailActivity.class);
    intent.putExtra("content", "https://agreement.example/hr/invest/agreement/1.0/consign-insurance-agreement.html");
    intent.putExtra("title", "委托书");
    // With FLAG_ACTIVITY_CLEAR_TOP, a FindDetailActivity already in the task has the activities
    // above it cleared and receives this intent, instead of a second copy being stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("showshare", false);
    this.router.activity.startActivity(intent);
  }
}

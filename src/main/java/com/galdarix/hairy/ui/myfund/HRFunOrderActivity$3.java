/*
 * Password callback for the purchase. Once the user enters the card password, it sends the
 * purchase request if a network is available, passing a result listener that reads the activity's
 * requestSeq.
 */
package com.galdarix.hairy.ui.myfund;

import com.framework.util.Util;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.CheckPassDialog;

class HRFunOrderActivity$3
  implements CheckPassDialog.IPassCallBack
{
  // Read by name from the natively implemented purchase listener.
  final HRFunOrderActivity this$0;

  HRFunOrderActivity$3(HRFunOrderActivity activity)
  {
    this.this$0 = activity;
  }

  public void iPass(String bankPass)
  {
    try {
      if (Util.CheckNetwork(this.this$0.mthis)) {
        // The amount is sent in whole units, so 1000.75 becomes "1000". requestSeq is assigned
        // during the call so the result listener can forward it.
        HRApi
                .queryPurchase(
                        this.this$0.mthis,
                        this.this$0.fundCode,
                        "" + (int) this.this$0.investAmount,
                        this.this$0.bankCardId,
                        "" + this.this$0.riskTolerance,
                        bankPass,
                        // request sequence: current time followed by a random suffix
                        this.this$0.requestSeq = "" + System.currentTimeMillis() + Math.round(Math.random() * 100.0D),
                        new HRFunOrderActivity$3$1(this));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

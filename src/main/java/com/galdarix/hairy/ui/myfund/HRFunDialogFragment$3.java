package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import android.app.Activity;
import com.galdarix.hairy.ui.base.FragmentResultCallback;

/**
 * Receives the result of the HRFunConfirm dialog that is shown when the user's risk grade is below
 * the fund's level.
 */
class HRFunDialogFragment$3
  implements FragmentResultCallback
{
  // Read by onFragmentResult below.
  HRFunDialogFragment this$0;

  // Binds the native method bodies when the class loads.
  static
  {
    fixHelper.fixfunc(new int[] { 4076, 4077 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  HRFunDialogFragment$3(HRFunDialogFragment fragment)
  {
    this.this$0 = fragment;
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Intent data) {
      // The user accepted the risk warning (RESULT_OK): go on to the order as the direct path does.
      if (resultCode != Activity.RESULT_OK || this$0.getActivity() == null) {
        return;
      }
      Intent intent = new Intent(this$0.getActivity(), HRFunOrderActivity.class);
      intent.putExtra("fundcode", this$0.fundCode);
      intent.putExtra("title", this$0.title);
      intent.putExtra("risk", 1);
      intent.putExtra("price", this$0.price);
      intent.putExtra("payHandle", this$0.payHandle);
      intent.putExtra("purchaseStatus", this$0.fundBodyModel == null ? null : this$0.fundBodyModel.purchaseStatus);
      this$0.startActivity(intent);
      this$0.dismissAllowingStateLoss();
    }
}

/*
 * Handles taps on the investment list. The row's item is looked up through the adapter view, and
 * only an InvestInfoEntity opens HRInvestmentDetailActivity, with its bidRecordId in the
 * "bidRecordId" extra. Any other item, such as null or a row that is not an entity, is ignored and
 * nothing opens. The owning fragment is set once by the constructor and is used both as the
 * Intent's context source and to start the activity.
 */
package com.galdarix.hairy.ui.investment;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.galdarix.hairy.model.InvestInfoEntity;

class HRUserInvestmentFragment$1
  implements AdapterView.OnItemClickListener
{
  HRUserInvestmentFragment this$0;

  static
  {
    fixHelper.fixfunc(new int[] { 3271, 3272 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  HRUserInvestmentFragment$1(HRUserInvestmentFragment fragment)
  {
    this.this$0 = fragment;
  }

  /** Opens the detail of the tapped investment record. */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Object item = parent.getItemAtPosition(position);
    if (!(item instanceof InvestInfoEntity))
      return;
    Intent intent = new Intent(this.this$0.getActivity(), HRInvestmentDetailActivity.class);
    intent.putExtra("bidRecordId", ((InvestInfoEntity) item).bidRecordId);
    this.this$0.startActivity(intent);
  }
}

/*
 * Order confirmation screen reached from HRFunDialogFragment, with the fund code, title, amount,
 * fee and purchase status as extras. onCreate reads them, binds the views and requests the bank
 * card list, whose listener fills the screen. The buy button opens the password dialog; its
 * callback sends the purchase, and the result listener moves on to the result screen.
 */
package com.galdarix.hairy.ui.myfund;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.CheckPassDialog;
import com.galdarix.hairy.util.Utils;

public class HRFunOrderActivity extends BaseActivity
  implements View.OnClickListener
{
  Button btn;
  /**
   * Replaced by the card id from the bank list reply.
   */
  String bankCardId = "?";
  HRFrameLayout4Loading layout4Loading;
  ImageView imgIcon;
  double investAmount;
  double payHandle;
  String title;
  /**
   * Set by the password callback when the purchase is sent, and read by the result listener.
   */
  String requestSeq;
  String fundCode;
  String purchaseStatus;
  TextView tv_bank;
  TextView tv_limit;
  TextView tv_price;
  TextView tv_price_handle;
  TextView tv_tail;
  TextView tv_title;
  int riskTolerance;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hr_activity_funorder);
    this.title = getIntent().getStringExtra("title");
    this.fundCode = getIntent().getStringExtra("fundcode");
    this.investAmount = getIntent().getDoubleExtra("price", 0.0D);
    this.payHandle = getIntent().getDoubleExtra("payHandle", 0.0D);
    // Read from the extra named riskTolerance, which defaults to 1.
    this.riskTolerance = getIntent().getIntExtra("riskTolerance", 1);
    this.purchaseStatus = getIntent().getStringExtra("purchaseStatus");
    initView();
    initData();
    // A status of "1" disables the button and shows the paused-subscription label.
    if ("1".equals(this.purchaseStatus)) {
      this.btn.setText("暂停申购");
      this.btn.setEnabled(false);
    }
  }

  private void initView() {
    this.layout4Loading = ((HRFrameLayout4Loading)findViewById(R.id.loading));
    this.layout4Loading.setRefreashClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Retries the bank list request from the loading layout's refresh action.
        HRFunOrderActivity.this.initData();
      }
    });
    this.tv_title = ((TextView)findViewById(R.id.tv_title));
    this.tv_price = ((TextView)findViewById(R.id.tv_price));
    this.tv_price_handle = ((TextView)findViewById(R.id.tv_price_handle));
    this.tv_bank = ((TextView)findViewById(R.id.tv_bank));
    this.tv_tail = ((TextView)findViewById(R.id.tv_tail));
    this.tv_limit = ((TextView)findViewById(R.id.tv_limit));
    this.imgIcon = ((ImageView)findViewById(R.id.imgIcon));
    this.btn = ((Button)findViewById(R.id.btn));
    this.btn.setOnClickListener(this);
  }

  private void initData() {
    HRApi.queryBankList(this.mthis, this.layout4Loading, new HRFunOrderActivity$2(this));
  }

  private void buy()
  {
    // The purchase request is sent only from this dialog's callback, after the password is
    // entered.
    CheckPassDialog cd = new CheckPassDialog(this.mthis, "3", new HRFunOrderActivity$3(this));
    cd.show();
  }

  public void onClick(View view)
  {
    switch (view.getId()) {
      case R.id.btn:
      Utils.toEvent(this.mthis, "Pfund_014");
        buy();
      break;
    default:
      break;
    }
  }

  public void onBackPressed()
  {
    // Logs leaving the order screen as an analytics event.
    Utils.toEvent(this.mthis, "Pfund_013");
    super.onBackPressed();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      Utils.toEvent(this.mthis, "Pfund_013");
    }
    return super.onKeyDown(keyCode, event);
  }
}

/*
 * Listener for the bank card list request made by HRFunOrderActivity.initData. It parses the JSON
 * reply and fills the order screen with the amount, the fee and the first bound card. It also
 * stores that card's id on the activity for the later purchase request, and it disables the buy
 * button when the amount exceeds the card's single limit.
 */
package com.galdarix.hairy.ui.myfund;

import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.fund.FunBankBodyModel;
import com.galdarix.hairy.model.fund.FundBankResponseModel;
import com.galdarix.hairy.util.ImageUtils;

class HRFunOrderActivity$2
  implements OnGetBinListener
{
  final HRFunOrderActivity activity;

  HRFunOrderActivity$2(HRFunOrderActivity activity)
  {
    this.activity = activity;
  }

  public void onGet(int count)
  {
  }

  public void onGetFinish(String bt)
  {
    // A null parse result leaves the screen unchanged.
    FundBankResponseModel responseModel = JsonUtil.fromJson(bt, new HRFunOrderActivity$2$1(this));
    if (responseModel != null) {
      try {
        if (responseModel.status == 0L) {
          try {
            // Only the first card is used; an empty list throws here, and the inner catch only
            // logs it.
            FunBankBodyModel model = responseModel.body.get(0);
            this.activity.tv_title.setText(this.activity.title);

            Spanned spanned = Html
                    .fromHtml(
                            "需支付金额<font color=#FF6633 size=60px><b>"
                                    + StringUtils
                                    .formatThousand(this.activity.investAmount)
                                    + "</b></font>元");
            this.activity.tv_price.setText(spanned);// 需要支付金额
            this.activity.tv_price_handle.setText("预计手续费"
                    + StringUtils.formatThousand(this.activity.payHandle)
                    + "元");

            // Sent with the purchase request; until this point it holds the activity's default.
            this.activity.bankCardId = model.bankCardId;
            this.activity.tv_bank.setText(model.bankName); // 银行卡名称
            String cardNo = model.bankCardNo;

            this.activity.tv_tail.setText("尾号" + cardNo); // 银行卡尾号
            this.activity.tv_limit
                    .setText("单笔限额"
                            + StringUtils.formatThousand(StringUtils
                            .toDouble(model.singleLimit)) + "元"); // 单笔限额

            // The icon resource is looked up using the bank code as its name.
            int resId = ImageUtils.getResIDByName(
                    this.activity.mthis, model.bankCode);
            this.activity.imgIcon
                    .setBackgroundResource(resId); // 银行图标

            // For example, a limit of 50000 with 60000 to invest turns the limit orange, shows a
            // tip and disables the button.
            if (StringUtils.toDouble(model.singleLimit) < this.activity.investAmount) {
              this.activity.tv_limit.setTextColor((this.activity.getResources().getColor(R.color.hr_orange_nomal)));
              Util.showTip(
                      this.activity.mthis,
                      "超过银行单笔限额", Toast.LENGTH_LONG);
              this.activity.btn.setEnabled(false);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        // Errors caught outside the view filling also disable the button.
        this.activity.btn.setEnabled(false);
      }
    }
  }

  public void onGetBinError(String error) {
  }
}

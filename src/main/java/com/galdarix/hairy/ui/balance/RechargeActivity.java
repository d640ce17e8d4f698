/*
 * Recharge screen: the user types an amount, the button is enabled only while the field holds
 * text, and a tap records an event and sends the amount to HRApi.charge after local checks. A
 * successful reply hands its order number and token to CashierActivity and closes this screen. The
 * title bar's right button opens the supported-bank page through Utils.toAbout.
 */
package com.galdarix.hairy.ui.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AccountChargeResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.common.CashierActivity;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity {
    HRTitleView hrTitleView;
    EditText et_price;
    Button btn;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_balance_recharge);
        initView();
    }

    private void initView() {
        hrTitleView = (HRTitleView) findViewById(R.id.title_view);
        et_price = (EditText) findViewById(R.id.et_price);
        btn = (Button) findViewById(R.id.btn);

        // tw is a field set up at construction, and btn is assigned above, so the watcher can
        // toggle the button from the first edit.
        et_price.addTextChangedListener(tw);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toEvent(mthis, "balance_001");
                charge();
            }
        });
        hrTitleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {
            @Override
            public void onRBtnClick(View v) {
                Utils.toAbout(mthis, "supportbank");
            }
        });
    }

    TextWatcher tw = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // The button is enabled for any text StringUtils.isEmpty does not treat as empty;
            // whether the amount is valid is checked only in charge.
            String str = arg0.toString();
            if (!StringUtils.isEmpty(str)) {
                btn.setEnabled(true);
            } else {
                btn.setEnabled(false);
            }
        }
    };

    /**
     * 验证金额准确性并调用充值接口
     */
    private void charge() {
        String money = et_price.getText().toString();

        if (StringUtils.isEmpty(money)) {
            Util.showTip(mthis, "请输入充值金额");
            return;
        }
        if (!StringUtils.isMoneyValid(mthis, money)) {
            Util.showTip(mthis, "请输入正确充值金额");
            return;
        }
        if (StringUtils.toDouble(money) <= 0) {
            Util.showTip(mthis, "请输入正确充值金额");
            return;
        }
        // A null loading layout is passed here, unlike the requests in MyBalanceActivity.
        HRApi.charge(mthis, money, null, HarNet.LoadingType.SYSTEMLOADING,
                new OnGetBinListener() {
                    @Override
                    public void onGetBinError(String e) {
                    }

                    @Override
                    public void onGet(int nowCount) {
                    }

                    @Override
                    public void onGetFinish(String bt) {
                        AccountChargeResponseModel gr = JsonUtil
                                .fromJson(
                                        bt,
                                        new TypeReference<AccountChargeResponseModel>() {
                                        });
                        // A null parse result and network errors show nothing, so the user stays
                        // on this screen with the amount still entered.
                        if (gr != null) {
                            if (gr.status == 0) {
                                String orderNo = gr.body.orderNo;
                                String ssoToken = gr.body.ssoToken;
                                Intent intent = new Intent(mthis,
                                        CashierActivity.class);
                                intent.putExtra("voucherNo", orderNo);
                                intent.putExtra("ssoToken", ssoToken);
                                intent.putExtra("type", "2");
                                startActivity(intent);
                                // finish() removes this screen, so going back from the cashier
                                // does not return to the amount form.
                                finish();
                            } else {
                                Util.showTip(mthis, gr.message);
                            }
                        }
                    }
                });
    }
}

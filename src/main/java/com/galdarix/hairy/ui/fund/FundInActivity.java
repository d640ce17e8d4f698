/*
 * Screen for moving money into the fund: the amount entered is checked against today's transfer
 * limit, an order is requested from the server, and the user is handed to the cashier. Server
 * replies land in listener classes that write back into this activity's package-visible fields:
 * ProfitDateListener fills tv1 and tv2, InLimitListener sets limit and the amount hint, and
 * FundInListener opens the cashier. When the stored realNameStatus calls for it, tapping OK starts
 * an ID scan instead. ScanResultCallback saves the scan, ScanSaveListener re-runs the account
 * check, and AccountStatusListener refreshes body, so a later tap can reach fundIn.
 */
package com.galdarix.hairy.ui.fund;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.support.YoubeiUtils;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.util.Utils;

public class FundInActivity extends BaseActivity implements
        View.OnClickListener {
    // 顶部返回,标题,右侧按钮布局
    HRTitleView titleView;
    //收益日期
    TextView tv1,tv2;
    //今日转入限额
    String limit = "-1";
    EditText etAmount;
    Button btnOk;
    /**
     * User entity shared with AccountStatusListener, which updates it in place. It is loaded in
     * onCreate and reloaded in onClick if still null.
     */
    GetAccountInfoBodyModel body;
    private String authKey;
    private long stopTime;
    long startTime;
    HRToast toast;
    private HRFrameLayout4Loading loading_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_fund_in);
        findViewById(R.id.layoutPayWaySelect).setOnClickListener(this);
        body = HRDBManager.shareManager().getUserEntity();
        // Views must be bound before init starts the profit-date request, because its listener
        // writes into tv1 and tv2.
        initView();
        init();
    }

    private void init() {
        HRApi.queryProfitDate(mthis, new ProfitDateListener(this));
    }

    private void initView() {
        loading_layout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
        titleView = (HRTitleView) findViewById(R.id.title_view);
        titleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {

            @Override
            public void onRBtnClick(View view) {
				Utils.toEvent(mthis, "fund_017");
            }
        });
        tv1=(TextView) findViewById(R.id.tv1);
        tv2=(TextView) findViewById(R.id.tv2);
        etAmount = (EditText) findViewById(R.id.etAmount);
        etAmount.addTextChangedListener(tw);
        btnOk = (Button) findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.hr_success_dialog_layout, null);
        // Created once here and shown by AccountStatusListener after a successful account refresh.
        toast = Utils.CreateHRToast(this, layout, "扫描身份证成功",false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the limit is re-read when the user comes
        // back, for example from the scan screen.
        inTtjLimit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
				Utils.toEvent(mthis, "fund_018");
                if (body == null) body = HRDBManager.shareManager().getUserEntity();
                // Statuses 1, 3, 5, 8 and 9, or status 2 with more than two failed verifications,
                // go to the ID scan. Anything else, including a body that is still null, goes
                // straight to fundIn. For example, status 2 with verifyFailCount 3 scans, and with
                // 2 it transfers.
                if (body != null && (body.realNameStatus==1||(body.realNameStatus==2&&body.verifyFailCount>2)||body.realNameStatus==3||body.realNameStatus==5 || body.realNameStatus == 8 || body.realNameStatus == 9))
					YoubeiUtils.toInvestScan(mthis,this,body.realNameStatus, body.verifyFailCount, new ScanResultCallback(this));
                else {
                    fundIn();
                }
                break;
            default:
                break;
        }
    }

    //转入
    private void fundIn() {
        String price = etAmount.getText().toString();
        // isMoneyValid judges the format. The checks below reject a zero amount and compare
        // against limit. For example, with limit "500", "600" is refused with a tip and "500" is
        // sent. A limit of "0" refuses every amount.
        if (StringUtils.isMoneyValid(mthis, price)) {
            if (StringUtils.toDouble(price) == 0) {
                Util.showTip(mthis, "金额有误", Toast.LENGTH_SHORT);
                return;
            }
            if (StringUtils.toDouble(limit) >= 0) {
                if (StringUtils.toDouble(limit) == 0) {
                    Util.showTip(mthis, "今日转入限额" + limit + "元");
                    return;
                }
                if (StringUtils.toDouble(price) > StringUtils.toDouble(limit)) {
                    Util.showTip(mthis, "高于今日转入限额" + limit + "元");
                    return;
                }
            }
            HRApi.fundIn(mthis, price, new FundInListener(this));
        }
    }



    //查询资金可转入额度
    private void inTtjLimit() {
        HRApi.inTtjLimit(mthis, null, HarNet.LoadingType.NOLOADING, new InLimitListener(this));
    }

    void checkUserInfo() {
        // Called from ScanSaveListener once a scan is saved.
        HRApi.checkAccount(mthis, new AccountStatusListener(this));
    }

    /**
     * Enlarges the amount text to size 30 while it changes. When the field becomes empty it
     * shrinks the text to 18 and disables btnOk, so an empty amount cannot be submitted.
     */
    TextWatcher tw = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            etAmount.setTextSize(30);
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            etAmount.setTextSize(30);
        }

        public void afterTextChanged(Editable s) {
            String ds = s.toString();
            if (StringUtils.isEmpty(ds)) {
                btnOk.setEnabled(false);
                etAmount.setTextSize(18);
            } else {
                btnOk.setEnabled(true);
            }
        }
    };

}

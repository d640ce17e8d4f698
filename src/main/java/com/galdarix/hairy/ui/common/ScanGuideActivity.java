/*
 * Guides an ID-card scan and then routes to the next step of the account check. onCreate reads the
 * extras and sets the texts from the stored account. tv_next starts the scanner, and onScanned
 * reads the scanner's JSON reply and posts the card data to the server. Once the server accepts
 * it, onSaved either opens bank-card binding or reports a pass to both status checks, then closes
 * the screen. Pressing back instead reports 0 to both checks.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.support.YoubeiUtils;
import com.galdarix.hairy.ui.login.BindBankCardActivity;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ID-card scan step of the account-status routing (AccountStatusCheck, FundAccountStatusCheck,
 * BindMobileResultListener). The texts follow realNameStatus of the stored account. tv_next scans
 * the card and saves what the scan read; the other link opens the scan requirements.
 * <p>
 * Extras: "activityPath", the screen the flow started from; "toPath", what follows a saved scan:
 * "bangka" bank-card binding, "finish" or "scan" the end of the check (the card is bound
 * already). Without toPath, binding follows when the account has no card yet.
 */
public class ScanGuideActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_check_icon;
    private TextView tv_scan_desc;
    private TextView tv_scan_order;
    private TextView tv_scan_hint;
    private String activityPath;
    private String toPath;
    /**
     * A success toast built once in onCreate from the shared success layout; onSaved shows it.
     */
    private HRToast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_scan_guide);
        activityPath = getIntent().getStringExtra("activityPath");
        toPath = getIntent().getStringExtra("toPath");

        img_check_icon = (ImageView) findViewById(R.id.img_check_icon);
        tv_scan_desc = (TextView) findViewById(R.id.tv_scan_desc);
        tv_scan_order = (TextView) findViewById(R.id.tv_scan_order);
        tv_scan_hint = (TextView) findViewById(R.id.tv_scan_hint);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.tv_scan_webiew).setOnClickListener(this);
        toast = Utils.CreateHRToast(this,
                getLayoutInflater().inflate(R.layout.hr_success_dialog_layout, null), "扫描身份证成功", false);
        // The stored account is read once here, so a status change while the screen is open does
        // not update the texts.
        showStatus(HRDBManager.shareManager().getUserEntity());
    }

    /**
     * 1: not verified yet, 5: the ID card has expired (scan the valid one); 3 and 9: the review
     * failed. Other statuses keep the layout's texts.
     */
    private void showStatus(GetAccountInfoBodyModel account) {
        int status = account.realNameStatus;
        if (status == 1 || status == 5) {
            // Status 1 gets the scan icon and status 5 the failure icon; both get the same
            // masked-name hint below.
            img_check_icon.setImageResource(status == 1 ? R.drawable.icon_smsfz : R.drawable.icon_smwcg);
            tv_scan_desc.setText(status == 1 ? "扫描身份证" : "身份证已过期");
            tv_scan_order.setVisibility(View.VISIBLE);
            // The masked name is shown in orange between grey texts; for the name "张三" the hint
            // reads "请扫描*三的有效身份证".
            tv_scan_hint.setText(Html.fromHtml("<font color='#abacaf'>请扫描</font><font color='#ff6633'>"
                    + maskFirst(account.realName) + "</font><font color='#abacaf'>的有效身份证</font>"));
        } else if (status == 3 || status == 9) {
            img_check_icon.setImageResource(R.drawable.icon_smwcg);
            tv_scan_desc.setText("身份证审核未通过");
            tv_scan_order.setVisibility(View.GONE);
            tv_scan_hint.setText("可能因为您的证件信息有误");
        }
    }

    /** "张三" gives "*三". */
    private static String maskFirst(String name) {
        // A null or empty name gives an empty string, so the hint shows no name. A one-letter name
        // gives just "*".
        if (StringUtils.isEmpty(name)) {
            return "";
        }
        return "*" + name.substring(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            Utils.toEvent(mthis, "photocopy_002");
            YoubeiUtils.toScan(mthis, new YoubeiUtils.ScanResult() {
                @Override
                public void onResult(String result, long ubeeId) {
                    // ubeeId is ignored; only the JSON text of the result is used.
                    onScanned(result);
                }
            });
        } else {
            // Any view other than tv_next counts as the requirements link, since onCreate
            // registers only these two views.
            Utils.toEvent(mthis, "photocopy_001");
            Utils.toXieyi(mthis, "REACT_NATIVE_HELP_TERMS_ID");
        }
    }

    /**
     * ret_code "000000" saves the card's data; "900001" is a cancelled scan (nothing happens);
     * any other code asks for another scan.
     */
    private void onScanned(String result) {
        try {
            // A reply that is not JSON is treated as a failed scan through the catch below.
            JSONObject json = new JSONObject(result);
            String retCode = json.optString("ret_code");
            if ("000000".equals(retCode)) {
                // Every field is read with optString, so a missing field is sent as an empty
                // string instead of failing the save.
                HRApi.saveIdcardScanInfo(mthis, json.optString("id_no"), json.optString("id_name"),
                        json.optString("flag_sex"), json.optString("start_card"), json.optString("branch_issued"),
                        json.optString("url_frontcard"), json.optString("url_backcard"),
                        json.optString("date_birthday"), json.optString("addr_card"),
                        HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
                            @Override
                            public void onGet(int code) {
                            }

                            @Override
                            public void onGetFinish(String json) {
                                BaseResponseModel response = JsonUtil.fromJson(json,
                                        new TypeReference<BaseResponseModel>() {
                                        });
                                // Status 0 means the save succeeded. A reply that cannot be parsed
                                // (null) shows nothing, and any other status shows the server's
                                // message.
                                if (response != null && response.status == 0) {
                                    onSaved();
                                } else if (response != null) {
                                    Util.showTip(mthis, response.message, Toast.LENGTH_SHORT);
                                }
                            }

                            @Override
                            public void onGetBinError(String errorMessage) {
                                Util.showTip(mthis, errorMessage, Toast.LENGTH_SHORT);
                            }
                        });
            } else if (!"900001".equals(retCode)) {
                Util.showTip(mthis, "扫描结果有误,请重试", Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            Util.showTip(mthis, "扫描结果有误,请重试", Toast.LENGTH_SHORT);
        }
    }

    private void onSaved() {
        try {
            // If the custom toast cannot be shown, the same text appears as a plain tip.
            toast.show();
        } catch (Exception e) {
            Util.showTip(mthis, "扫描身份证成功", Toast.LENGTH_SHORT);
        }
        Utils.checkAccount(mthis);
        // "bangka" always leads to binding. Any other given toPath, such as "finish" or "scan",
        // ends the check. With no toPath, binding follows only when the stored account has no
        // card: bankCardCount 0 binds, 1 passes.
        boolean bindCard = "bangka".equals(toPath)
                || (toPath == null && HRDBManager.shareManager().getUserEntity().bankCardCount < 1);
        if (bindCard) {
            Intent intent = new Intent(this, BindBankCardActivity.class);
            intent.putExtra("activityPath", activityPath);
            intent.putExtra("isRegisterBindCard", false);
            intent.putExtra("singType", "1");
            startActivity(intent);
        } else {
            // Without binding, both status checks are told at once with -1; when binding follows,
            // they are not told here.
            AccountStatusCheck.onPass(-1);
            FundAccountStatusCheck.onPass(-1);
        }
        // The scan screen closes in both branches, so going back from the binding screen does not
        // return here.
        finish();
    }

    /**
     * Leaving without a scan tells both checks 0, as the phone-binding step does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AccountStatusCheck.onPass(0);
        FundAccountStatusCheck.onPass(0);
    }
}

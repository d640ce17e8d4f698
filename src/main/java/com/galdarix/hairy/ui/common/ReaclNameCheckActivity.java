/*
 * Runs the real-name check: the user enters a name and an ID number, and the server must accept
 * them before an ID-card scan starts. At creation the screen asks for an authKey, which toshiming
 * later passes into SuperBuilder, so the scan relies on that request having finished. The first
 * press of the button calls toRealName, which on success locks both fields, sets scanFlag and
 * starts the scan. Any later press goes straight to the scan. The scan result arrives in onResult,
 * which sends the parsed fields to the server and opens RealNameResultActivity only when the save
 * succeeds.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorritor.api.OnResultListener;
import com.lorritor.api.SuperBuilder;
import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetUbeeAuthKeyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名校验页
 */
public class ReaclNameCheckActivity extends BaseActivity implements View.OnClickListener, OnResultListener {


    EditText etRealName;
    EditText etIDNumber;
    /**
     * False until the server accepts the typed name and ID number; onClick uses it to choose
     * between submitting the fields and starting the scan.
     */
    boolean scanFlag;
    /**
     * Built once in initView and shown only after the scanned card data has been saved.
     */
    HRToast toast;
    private Button btNext;
    private String token;
    private String account;
    private boolean isVisibleSkip;
    /**
     * Stays null until getYoubeiAuth gets a status-0 response; toshiming hands whatever value it
     * holds to SuperBuilder.
     */
    String authKey;
    /**
     * Caps the authKey request at one extra try.
     */
    private boolean authRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_real_name);
        initView();
        // The key is requested here so it can be ready by the time the user reaches the scan step.
        getYoubeiAuth();
    }

    private void initView() {
        final HRTitleView titleView = (HRTitleView) findViewById(R.id.title_view);
        TextView tvHint = (TextView) findViewById(R.id.tvHint);
        etRealName = (EditText) findViewById(R.id.etName);
        etIDNumber = (EditText) findViewById(R.id.etIdNumber);
        btNext = (Button) findViewById(R.id.btnOk);
        // Inflated with no parent because it only serves as the custom view of the success toast.
        View layout = LayoutInflater.from(this).inflate(R.layout.hr_success_dialog_layout, null);
        toast = Utils.CreateHRToast(this, layout, "扫描身份证成功", false);

        // Both fields share one watcher, so an edit in either field checks both of them again.
        etRealName.addTextChangedListener(textWatcher);
        etIDNumber.addTextChangedListener(textWatcher);


        btNext.setOnClickListener(this);

    }
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: name "A" with an empty ID disables the button, and filling in the ID
            // enables it. The watcher runs only on a change, so the state before the first edit
            // comes from the layout.
            if (StringUtils.isEmpty(etRealName.getText().toString())
                    || StringUtils.isEmpty(etIDNumber.getText().toString())) {
                btNext.setEnabled(false);
            } else {
                btNext.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };



    @Override
    public void onClick(View v) {
        if (v == btNext) {
            if (!scanFlag) {
                toRealName();
            } else {
                toshiming();
            }
        }


    }

    /**
     * On a response that is missing or has a non-zero status, this calls itself again once while
     * authKey is still null. Transport errors reach onGetBinError, which does
     * nothing, so they end the attempts.
     */
    final void getYoubeiAuth() {
        HRApi.getUbeeAuthKey(ReaclNameCheckActivity.this, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
            @Override
            public void onGetBinError(String errorMsg) {

            }

            @Override
            public void onGet(int numberCurrent) {

            }

            @Override
            public void onGetFinish(String json) {
                GetUbeeAuthKeyModel authKeyModel = JsonUtil.fromJson(json, new TypeReference<GetUbeeAuthKeyModel>() {
                });
                if (authKeyModel != null && authKeyModel.status == 0) {
                    // The body is read only when the status is 0.
                    authKey = authKeyModel.body.authKey;
                } else {
                    if (authKeyModel != null) {
                        Util.showTip(mthis, authKeyModel.message, Toast.LENGTH_SHORT);
                    }
                    // 未取得 authKey 时重新请求
                    if (authKey == null && !authRetried) {
                        authRetried = true;
                        getYoubeiAuth();
                    }
                }

            }
        });
    }

    private void toRealName() {
        // Kept final so that the callback can store exactly the value that was submitted.
        final String realName = etRealName.getText().toString();
        String idNumber = etIDNumber.getText().toString();
        HRApi.realName(ReaclNameCheckActivity.this, realName, idNumber, new OnGetBinListener() {
            @Override
            public void onGetBinError(String errorMsg) {

            }

            @Override
            public void onGet(int numberCurrent) {

            }

            @Override
            public void onGetFinish(String json) {
                BaseResponseModel res = JsonUtil.fromJson(json, new TypeReference<BaseResponseModel>() {
                });
                if (res != null && res.status == 0) {
                    // The name is stored only once the server accepts it.
                    HRPreferencesHelper.getInstance().putString("realname", realName);
                    // Locking the fields keeps the accepted values from being edited. scanFlag
                    // then makes later clicks skip the server check and go straight to the scan.
                    etRealName.setEnabled(false);
                    etIDNumber.setEnabled(false);
                    scanFlag = true;
                    toshiming();


                } else if (res != null && res.status != 0) {
                    Util.showTip(mthis, res.message, Toast.LENGTH_SHORT);
                }

            }
        });

    }

    final void toshiming() {
        // The activity itself is passed as the result listener, so the scan outcome comes back
        // through onResult.
        SuperBuilder mSuperBuilder = new SuperBuilder(null, authKey, null, this);
        mSuperBuilder.setDemoLink("身份证扫描要求","https://wap.lender.example/idRequireInfo");
        mSuperBuilder.idSingleRecognize(this);
    }

    @Override
    public void onResult(String s) {
        Log.e("有贝校验的结果", "idRecognize result received");

        try {
            JSONObject jsonObject = new JSONObject(s);
            String ret_code = jsonObject.optString("ret_code");//返回码
            // Only "000000" counts as a good scan. Any other code, or a missing one, which
            // optString turns into "", shows the retry tip.
            if ("000000".equals(ret_code)) {
                String id_name = jsonObject.optString("id_name");//姓名
                String flag_sex = jsonObject.optString("flag_sex");//性别码
                // Parsed but not sent to the server.
                String state_id = jsonObject.optString("state_id");
                String id_no = jsonObject.optString("id_no");//身份证号
                String start_card = jsonObject.optString("start_card");//有效期开始
                String branch_issued = jsonObject.optString("branch_issued");//签发机关
                String addr_card = jsonObject.optString("addr_card");//地址
                String date_birthday = jsonObject.optString("date_birthday");//出生日期
                String url_frontcard = jsonObject.optString("url_frontcard");//正面图
                String url_backcard = jsonObject.optString("url_backcard");//反面图
                // The arguments go in a different order from the order they were read in: ID
                // number first, then name, sex, validity start, issuer, the front and back images,
                // birthday and address.
                HRApi.saveIdcardScanInfo(mthis, id_no, id_name, flag_sex, start_card, branch_issued, url_frontcard, url_backcard, date_birthday, addr_card, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
                    @Override
                    public void onGetBinError(String errorMsg) {
                        Util.showTip(mthis, errorMsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onGet(int numberCurrent) {

                    }

                    @Override
                    public void onGetFinish(String json) {
                        BaseResponseModel res = JsonUtil.fromJson(json, new TypeReference<BaseResponseModel>() {
                        });

                        // The success toast, the result page and closing this screen happen only
                        // after the server stores the scan. Otherwise the user stays here and can
                        // scan again; a refused save shows the server's message.
                        if (res != null && res.status == 0) {
                            toast.show();
                            Intent intent = new Intent(ReaclNameCheckActivity.this, RealNameResultActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (res != null) {
                            Util.showTip(mthis, res.message, Toast.LENGTH_SHORT);
                        }
                    }
                });

            } else {
                Util.showTip(mthis, "扫描结果有误,请重试", Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}

/*
 * Runs a form in which the user gives a name, an ID number, a phone and an SMS code, verifies them
 * on the server, and then launches an ID-card scan. On creation it registers an SMS observer to
 * autofill the code and requests the scan auth key in the background. The submit button is enabled
 * only while all four fields are non-empty. A successful submit locks the form, sets scanFlag and
 * starts the scan; the scan result arrives in onResult and is uploaded with saveIdcardScanInfo. A
 * successful upload shows a toast, logs how long the scan took, optionally opens
 * BindBankCardActivity, and finishes this screen.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.BizType;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetUbeeAuthKeyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.login.BindBankCardActivity;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.TimeCount;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.util.sms.SmsObserver;
import com.galdarix.hairy.util.sms.SmsResponseCallback;
import com.solvito.common.AutoTrackUtil;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名验证&绑定手机号码
 */
public class RealNameVerifyAndBindPhoneActivity extends BaseActivity implements
        View.OnClickListener, SmsResponseCallback, OnResultListener {

    /**
     * Registered in onCreate and unregistered in onDestroy; while registered, received SMS content
     * reaches onCallbackSmsContent.
     */
    private SmsObserver mObserver;

    /**
     * Countdown on tvTake, running 60000 ms in 1000 ms ticks; it starts only after the server
     * accepts an SMS send and is cancelled in onDestroy.
     */
    TimeCount timeCount;

    EditText etName, etIdNumber, etPhone, etVerificationCode;

    private TextView tvTake;
    private Button btnOk;
    private String lastPhone;

    // 优贝扫描
    boolean scanFlag; // 实名提交成功后，再次点击直接进入扫描
    /**
     * Filled asynchronously by getYoubeiAuth; it stays null until that request returns status 0,
     * and toshiming passes whatever value it holds at tap time.
     */
    String authKey;
    /**
     * Read from the "continue" intent extra, defaulting to true; it decides whether a successful
     * upload opens the bank-card binding screen before finishing.
     */
    boolean isContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册短信监听
        mObserver = new SmsObserver(this, this);
        mObserver.registerSMSObserver();
        // Captured before layout inflation, so the flag is fixed for this activity instance.
        isContinue = this.getIntent().getBooleanExtra("continue", true);
        setContentView(R.layout.hr_activity_realname_verify_and_bindphone);
        // Must run after setContentView because it looks up views; the text watcher reads the four
        // EditText fields, so they must be assigned before any text changes.
        initView();
        // 优贝扫描
        getYoubeiAuth();
    }

    private void initView() {
        etName = (EditText) findViewById(R.id.etName);
        etIdNumber = (EditText) findViewById(R.id.etIdNumber);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etVerificationCode = (EditText) findViewById(R.id.etVerificationCode);
        tvTake = (TextView) findViewById(R.id.tvTake);
        btnOk = (Button) findViewById(R.id.btnOk);

        etName.addTextChangedListener(textWatcher);
        etIdNumber.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        etVerificationCode.addTextChangedListener(textWatcher);
        tvTake.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // Starts disabled; only the text watcher enables it, once every field has text.
        btnOk.setEnabled(false);
        timeCount = new TimeCount(tvTake, etPhone, 60000, 1000);

        // 优贝
        View dialogLayout = LayoutInflater.from(this).inflate(
                R.layout.hr_success_dialog_layout, null);
        // Built once here and shown later in the upload-success callback of onResult; the field
        // itself is declared near onResult.
        toast = Utils.CreateHRToast(this, dialogLayout, "实名信息提交成功", false);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Re-evaluates all four fields on every change to any one of them. For example, if
            // name, ID and phone are filled but the code is empty, the button stays disabled.
            // Filling the code through onCallbackSmsContent's setText also fires this watcher and
            // can enable the button.
            if (StringUtils.isEmpty(etName.getText().toString())
                    || StringUtils.isEmpty(etIdNumber.getText().toString())
                    || StringUtils.isEmpty(etPhone.getText().toString())
                    || StringUtils.isEmpty(etVerificationCode.getText()
                    .toString())) {
                btnOk.setEnabled(false);
            } else {
                btnOk.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTake:
                String phone = etPhone.getText().toString();
                // Checks run in order: first empty input, then the handset format check; only a
                // number that passes both reaches sendSMS.
                if (TextUtils.isEmpty(phone)) {
                    Util.showTip(mthis, "请输入手机号", Toast.LENGTH_SHORT);
                } else if (!StringUtils.isHandset(phone)) {
                    Util.showTip(mthis, "无效的手机号码", Toast.LENGTH_SHORT);
                } else {
                    sendSMS(phone);
                }
                break;
            case R.id.btnOk:
                String name = etName.getText().toString();
                String idNumber = etIdNumber.getText().toString();
                String phones = etPhone.getText().toString();
                String code = etVerificationCode.getText().toString();


                Utils.toEvent(mthis, "fund_003");
                // The first tap submits the form; after a successful submit, scanFlag is true, so
                // later taps relaunch the scan without submitting again.
                if (!scanFlag) {
                    realNameAndBindPhone(name, idNumber, phones, code);
                } else {
                    toshiming();
                }
                break;
        }
    }

    /**
     * 获取优贝
     */
    private void getYoubeiAuth() {
        // Error and progress callbacks are empty, so a failed request leaves authKey unchanged and
        // shows nothing.
        HRApi.getUbeeAuthKey(mthis, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
            @Override
            public void onGetBinError(String msg) {

            }

            @Override
            public void onGet(int percent) {

            }

            @Override
            public void onGetFinish(String json) {
                GetUbeeAuthKeyModel getUbeeAuthKeyModel = JsonUtil.fromJson(json, new TypeReference<GetUbeeAuthKeyModel>() {
                });
                // A null parse result falls through both branches silently; a non-zero status
                // shows the server's message.
                if (getUbeeAuthKeyModel != null && getUbeeAuthKeyModel.status == 0) {
                    authKey = getUbeeAuthKeyModel.body.authKey;
                } else if (getUbeeAuthKeyModel != null && getUbeeAuthKeyModel.status != 0l) {
                    Util.showTip(mthis, getUbeeAuthKeyModel.message, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSMS(String phones) {
        Utils.toEvent(mthis, "fund_002");

        // The request is tagged with the SET_MOBILE business code.
        HRApi.sendSMS(this, phones, BizType.SET_MOBILE.getCode(),
                new OnGetBinListener() {
                    @Override
                    public void onGetBinError(String msg) {

                    }

                    @Override
                    public void onGet(int percent) {

                    }

                    @Override
                    public void onGetFinish(String json) {
                        BaseResponseModel responseModel = JsonUtil.fromJson(
                                json, new TypeReference<BaseResponseModel>() {
                                });
                        // Any other status, or an unparsable response, leaves the countdown idle
                        // with no tip shown.
                        if (responseModel != null
                                && responseModel.status == 0) {
                            timeCount.toStart();
                        }
                    }

                });
    }

    /**
     * 实名验证&绑定手机号码
     */
    private void realNameAndBindPhone(final String name, String idNumber,
                                      String phone, String code) {
        HRApi.realAndBindPhone(this, name, idNumber, phone, code,
                new OnGetBinListener() {
                    @Override
                    public void onGetBinError(String msg) {

                    }

                    @Override
                    public void onGet(int percent) {

                    }

                    @Override
                    public void onGetFinish(String json) {
                        BaseResponseModel responseModel = JsonUtil.fromJson(
                                json, new TypeReference<BaseResponseModel>() {
                                });
                        if (responseModel != null
                                && responseModel.status == 0) {

                            // The verified name is persisted under the "realname" key only when
                            // the server returns status 0.
                            HRPreferencesHelper.getInstance().putString(
                                    "realname", name);
                            // Locking the fields keeps the shown values equal to the ones the
                            // server just verified.
                            etName.setEnabled(false);
                            etIdNumber.setEnabled(false);
                            etPhone.setEnabled(false);
                            etVerificationCode.setEnabled(false);
                            scanFlag = true;
                            // The scan starts right away after verification; a later tap on btnOk
                            // reaches the same method through scanFlag.
                            toshiming();
                        } else if (responseModel != null
                                && responseModel.status != 0) {
                            Util.showTip(mthis, responseModel.message,
                                    Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * startTime is set at each scan launch and stopTime on a successful upload; their difference
     * in whole seconds is sent as the log value.
     */
    long startTime, stopTime;

    /**
     * 开始扫描
     */
    final void toshiming() {
        Utils.toEvent(mthis, "photocopy_003");

        // Reset on every launch, so the logged duration covers only the latest scan attempt.
        startTime = System.currentTimeMillis();

        // Passing this as the listener routes the scan result to onResult.
        SuperBuilder mSuperBuilder = new SuperBuilder(null, authKey, null,
                this);
        mSuperBuilder.setDemoLink("身份证扫描要求",
                "https://wap.lender.example/idRequireInfo");

        mSuperBuilder.idSingleRecognize(this);
    }

    /**
     * SmsResponseCallback 回调方法
     */
    @Override
    public void onCallbackSmsContent(String smsContent) {
        // Guards against SMS content arriving before the view is bound.
        if (etVerificationCode != null) {
            etVerificationCode.setText(smsContent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover onDestroy running before initView or the observer setup has finished.
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (mObserver != null) {
            mObserver.unregisterSMSObserver();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled; auto-repeated key events fall through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            // When all four fields are empty there is nothing to lose, so back proceeds without
            // confirmation.
            if (StringUtils.isEmpty(etName.getText().toString())
                    && StringUtils.isEmpty(etVerificationCode.getText()
                    .toString())
                    && StringUtils.isEmpty(etIdNumber.getText().toString())
                    && StringUtils.isEmpty(etPhone.getText().toString())) {
                return super.onKeyDown(keyCode, event);
            }
            // The confirmation dialog reports through the callback; only RESULT_OK clears both
            // status caches and closes the screen, and any other result keeps it open.
            ExitNameDialogFragment ef = new ExitNameDialogFragment();
            ef.setFragmentResultCallback(new FragmentResultCallback() {

                @Override
                public void onFragmentResult(int requestCode, int resultCode,
                                             Intent data) {
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            // 清空状态缓存
                            AccountStatusCheck.onPass(0);
                            // 清空状态缓存
                            FundAccountStatusCheck.onPass(0);

                            finish();
                            break;
                    }
                }
            });

            // The state-loss variant lets the dialog show even after the activity state has been
            // saved.
            ef.showAllowingStateLoss(mthis);
            // Returning true consumes the back key, so the activity stays until the dialog
            // decides.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Both status caches are cleared after the default back handling, the same reset as on
        // dialog confirmation.
        super.onBackPressed();

        // 清空状态缓存
        AccountStatusCheck.onPass(0);
        // 清空状态缓存
        FundAccountStatusCheck.onPass(0);
    }


    HRToast toast;

    /**
     * 优贝扫描结果回调
     * <p/>
     * ret_code 为 000000 时识别成功，上传证件信息；为 900001 时不提示；其余提示重试
     */
    @Override
    public void onResult(String msg) {
        try {
            // A malformed payload throws and is only printed, with no tip shown to the user.
            JSONObject dataObject = new JSONObject(msg);

            // optString yields an empty string for a missing key, so a result without ret_code
            // takes the retry-tip branch.
            String ret_code = dataObject.optString("ret_code");
            if ("000000".equals(ret_code)) {
                // 姓名
                final String id_name = dataObject.optString("id_name");
                String flag_sex = dataObject.optString("flag_sex");
                String state_id = dataObject.optString("state_id");
                // 身份证号
                final String id_no = dataObject.optString("id_no");
                String start_card = dataObject.optString("start_card");
                String branch_issued = dataObject.optString("branch_issued");
                String addr_card = dataObject.optString("addr_card");
                String date_birthday = dataObject.optString("date_birthday");
                String url_frontcard = dataObject.optString("url_frontcard");
                String url_backcard = dataObject.optString("url_backcard");
                // 用户进行各种操作上报
                Utils.toEvent(mthis, "yoube_001");
                // The scanned fields are passed positionally, so their order must match the
                // parameter order of saveIdcardScanInfo.
                HRApi.saveIdcardScanInfo(mthis, id_no, id_name, flag_sex,
                        start_card, branch_issued, url_frontcard, url_backcard,
                        date_birthday, addr_card,
                        HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
                            @Override
                            public void onGetBinError(String msg) {
                                Util.showTip(mthis, msg, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onGet(int percent) {

                            }

                            @Override
                            public void onGetFinish(String json) {
                                BaseResponseModel responseModel = JsonUtil.fromJson(
                                        json, new TypeReference<BaseResponseModel>() {
                                        });
                                if (responseModel != null
                                        && responseModel.status == 0) {

                                    toast.show();
                                    // 扫描时长
                                    stopTime = System.currentTimeMillis();
                                    // The difference is cast to int and then divided by 1000; for
                                    // example, start 10000 and stop 25500 give 15500 / 1000 = 15
                                    // seconds.
                                    int temp = (int) (stopTime - startTime) / 1000;
                                    // 用户进行各种操作上报

                                    AutoTrackUtil.getInstance().sendLog(mthis, "yoube_002", "", temp + "");

                                    // 跳转绑卡页面
                                    if (isContinue) {
                                        // The extras are fixed values for the bank-card screen:
                                        // isRegisterBindCard false and singType "1".
                                        Intent intent = new Intent(
                                                RealNameVerifyAndBindPhoneActivity.this,
                                                BindBankCardActivity.class);
                                        intent.putExtra("isRegisterBindCard", false);
                                        intent.putExtra("singType", "1");
                                        startActivity(intent);
                                    }

                                    // Finishes whether or not the bank-card screen was opened, so
                                    // with isContinue false the user simply leaves this screen.
                                    finish();

                                } else if (responseModel != null
                                        && responseModel.status != 0) {
                                    // On a failed upload the activity stays open, so the user can
                                    // tap btnOk to scan again.
                                    Util.showTip(mthis, responseModel.message,
                                            Toast.LENGTH_SHORT);
                                }
                            }
                        });


            } else if (!"900001".equals(ret_code)) {
                // 扫描失败
                Util.showTip(mthis, "扫描结果有误请重试", Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

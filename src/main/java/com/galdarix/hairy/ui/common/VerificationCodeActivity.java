/*
 * Lets the user enter a verification code sent to a phone or an email address and, once the server
 * accepts it, opens HRSettingPasswordActivity with the token it returns. onCreate reads the intent
 * extras, binds the views, picks the contact address and the codeType, and then wires the
 * listeners. initDatas asks for a code at once only when a contact-way entity was passed or the
 * user isn't name-authorized; later requests come from tapping the countdown label.
 * getSecurityCode sends the request by SMS or by email depending on findByEmail, and the 60-second
 * TimeCount locks the resend label in the meantime. An SmsObserver fills the field from an
 * incoming SMS, and a finished password flow is passed back through onActivityResult.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.enums.BizType;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.SafeCenterEntity;
import com.galdarix.hairy.model.SafeCenterEntityModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.safecenter.HRSettingPasswordActivity;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.sms.SmsObserver;
import com.galdarix.hairy.util.sms.SmsResponseCallback;

import org.codehaus.jackson.type.TypeReference;

/**
 * 校验码界面
 */
public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener, SmsResponseCallback {
    /**
     * Comes from the "contact_way" extra; when not null it decides phone versus email in
     * initDatas, and sendEMail reads it again to choose the account it sends.
     */
    SafeCenterEntity safeCenterEntity;
    /**
     * Set by sendEMail before the request and read in its callback, to choose whether the success
     * tip names the bound phone or currentContactWay.
     */
    boolean flag = false;
    // 是否已实名认证
    private boolean isNameauthorized = true;
    /**
     * Set in initDatas; it sends getSecurityCode down the email path instead of SMS and selects
     * which pair of BizType codes codeType comes from.
     */
    private boolean findByEmail = false;
    // 找回登录密码
    private boolean findLoginPaw = false;
    /**
     * phone and email are both sent to checkVerifyCode; each branch of initDatas fills only one of
     * them, so the other stays "".
     */
    private String phone = "";
    private String email = "";
    /**
     * The address the code is sent to. If it is still empty, getSecurityCode shows a tip and sends
     * nothing.
     */
    String currentContactWay = "";
    /**
     * Only a default: initDatas assigns codeType on every path.
     */
    private String codeType = "REFIND_PAYPASSWD";
    /**
     * "0" selects the find-login-password flow; the value is forwarded to the password screen
     * unchanged.
     */
    String findPawType = "";
    /**
     * typeName and destinationStr are extra keys, read in initIntent and reused as keys when
     * forwarding in checkVerifyCode.
     */
    String typeName = "find_paw_type";
    String destination = "";
    /**
     * Read from the intent only in login-password mode. Otherwise it stays "" and is not
     * forwarded.
     */
    String account = "";
    String destinationStr = "destination_class";

    private HRTitleView tv_titleView;
    private TextView tv_topHint;
    private TextView tv_countTime, tv_byPhoneOrEmail;//计时onTick   电话或者邮箱
    private EditText et_verifyCode;//验证码
    private Button bt_confirm;
    private TimeCount timeCount;
    private GetAccountInfoBodyModel userEntity;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private SmsObserver mObserver;//监听短信的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must run before initDatas, which writes to the views and may
        // start the timer, and initIntent must run before initDatas, which reads the fields it
        // fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_verification_code);
        initIntent();
        initView();
        initDatas();
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // If the serializable cast fails, the lines after it are skipped and those fields keep
        // their defaults, e.g. isNameauthorized stays true.
        try {
            safeCenterEntity = (SafeCenterEntity) intent.getSerializableExtra("contact_way");
            isNameauthorized = intent.getBooleanExtra("isNameauthorized", true);
            findPawType = intent.getStringExtra(typeName);
            destination = intent.getStringExtra(destinationStr);
            if (!TextUtils.isEmpty(findPawType) && findPawType.equalsIgnoreCase("0")) {
                findLoginPaw = true;
                account = intent.getStringExtra("account");
            } else
                findLoginPaw = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // May be null; initDatas checks for that before reading the bound phone or email.
        userEntity = HRDBManager.shareManager().getUserEntity();
        tv_titleView = (HRTitleView) findViewById(R.id.title_view);
        tv_topHint = (TextView) findViewById(R.id.tvHint);
        tv_countTime = (TextView) findViewById(R.id.tvTake);
        tv_byPhoneOrEmail = (TextView) findViewById(R.id.by_phone_or_email_tv);
        et_verifyCode = (EditText) findViewById(R.id.etVerificationCode);
        bt_confirm = (Button) findViewById(R.id.btnOk);
        // 60000 ms in 1000 ms ticks. onTick shows whole seconds by integer division, e.g. 59800 ms
        // gives "59秒".
        timeCount = new TimeCount(60000, 1000);
        mObserver = new SmsObserver(this, this);
        mObserver.registerSMSObserver();
    }

    private void initDatas() {
        // Order of preference: bound phone, then bound email, then the "account" extra, which is
        // used as a phone number.
        if (safeCenterEntity != null) {
            if (!TextUtils.isEmpty(safeCenterEntity.bindPhone)) {
                findByEmail = false;
                tv_topHint.setText("校验码已发送到你的手机:");
                phone = safeCenterEntity.bindPhone;
                currentContactWay = phone;
            } else if (!TextUtils.isEmpty(safeCenterEntity.bindEmail)) {
                findByEmail = true;
                tv_topHint.setText("校验码已发送到你的邮箱:");
                email = safeCenterEntity.bindEmail;
                currentContactWay = email;
            } else {
                findByEmail = false;
                tv_topHint.setText("校验码已发送到你的手机:");
                // account is filled only in login-password mode; if it is empty, currentContactWay
                // is empty and getSecurityCode stops at its tip.
                phone = account;
                currentContactWay = phone;
            }
        } else {
            // With no entity and an authorized user, nothing is chosen: currentContactWay stays ""
            // and the request at the end of this method is skipped.
            if (!isNameauthorized && userEntity != null) {

                if (!TextUtils.isEmpty(userEntity.bindPhone)) {
                    findByEmail = false;
                    phone = userEntity.bindPhone;
                    currentContactWay = phone;
                    tv_topHint.setText("校验码已发送到你的手机:");
                } else { // 绑定邮箱
                    if (!TextUtils.isEmpty(userEntity.email)) {
                        findByEmail = true;
                        email = userEntity.email;
                        currentContactWay = email;
                        tv_topHint.setText("校验码已发送到你的邮箱:");
                    } else {   // 没有实名 没有邮箱 只能拿账号发送
                        findByEmail = false;
                        phone = userEntity.account;
                        currentContactWay = phone;
                        tv_topHint.setText("校验码已发送到你的手机:");
                    }

                }
            }
        }

        // Email plus login gives REFIND_LOGIN_EMAIL_APP, email otherwise gives
        // REFIND_SENDEMAIL_APP, SMS plus login gives REFIND_LOGIN_SMS, and SMS otherwise gives
        // REFIND_PAYPASSWD.
        if (findByEmail) {
            if (findLoginPaw)
                codeType = BizType.REFIND_LOGIN_EMAIL_APP.getCode();
            else
                codeType = BizType.REFIND_SENDEMAIL_APP.getCode();
        } else {
            if (findLoginPaw)
                codeType = BizType.REFIND_LOGIN_SMS.getCode();
            else
                codeType = BizType.REFIND_PAYPASSWD.getCode();
        }
        // The same condition as the branches above that can set a contact address, so a code is
        // requested automatically only in those cases.
        if (safeCenterEntity != null || !isNameauthorized) {
            tv_titleView.setTitleText("填写校验码");
            tv_byPhoneOrEmail.setText(StringUtils.blurString(currentContactWay));
            bt_confirm.setText("下一步");
            getSecurityCode();
        }
    }

    private void initListener() {
        tv_countTime.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
        et_verifyCode.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        // tvTake is the countdown label; toStart disables it, so it works as a resend button only
        // after TimeCount.onFinish enables it again.
        switch (v.getId()) {
            case R.id.tvTake:    //获取安全码
                getSecurityCode();
                break;
            case R.id.btnOk:  //检查安全码
                checkVerifyCode();
                break;
        }
    }

    /***
     * 获取安全码
     */
    private void getSecurityCode() {
        if (TextUtils.isEmpty(currentContactWay)) {
            Util.showTip(mthis, "账号有问题，请补全信息!", Toast.LENGTH_SHORT);
            return;
        }
        // The timer starts before the request is sent, so a failed send still locks resending for
        // the full 60 seconds.
        timeCount.toStart();
        if (!findByEmail) {
            HRApi.sendSMS(mthis, currentContactWay.trim(), codeType,
                    new OnGetBinListener() {

                        @Override
                        public void onGetBinError(String msg) {
                            Util.showTip(mthis, "获取校验码失败", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onGet(int percent) {
                        }

                        @Override
                        public void onGetFinish(String bt) {

                            // If parsing gives null, no tip is shown at all; status 0 means the
                            // code was sent, and any other status shows the server's message.
                            BaseResponseModel responseModel = JsonUtil
                                    .fromJson(
                                            bt,
                                            new TypeReference<BaseResponseModel>() {
                                            });
                            if (responseModel != null && responseModel.status == 0) {
                                Util.showTip(mthis,
                                        "校验码已发送到您的手机:" + currentContactWay,
                                        Toast.LENGTH_SHORT);
                                return;
                            } else {
                                if (responseModel != null
                                        && responseModel.status != 0)
                                    Util.showTip(mthis, responseModel.message,
                                            Toast.LENGTH_SHORT);
                            }

                        }

                    });
        } else {
            sendEMail();

        }

    }

    /***
     * 向邮箱发送验证码
     */
    private void sendEMail() {
        // Stays "" when safeCenterEntity is null. The account sent is the bound phone if there is
        // one, otherwise the bound email.
        String acc = "";
        if (safeCenterEntity != null) {
            if (!StringUtils.isEmpty(safeCenterEntity.bindPhone)) {
                acc = safeCenterEntity.bindPhone;
                flag = true;
            } else {
                acc = safeCenterEntity.bindEmail;
                flag = false;
            }

        }
        HRApi.sendEmail(mthis, acc, currentContactWay.trim(), codeType,
                new OnGetBinListener() {

                    @Override
                    public void onGetBinError(String msg) {
                        Util.showTip(mthis, "获取校验码失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onGet(int percent) {
                    }

                    @Override
                    public void onGetFinish(String bt) {

                        BaseResponseModel responseModel = JsonUtil
                                .fromJson(
                                        bt,
                                        new TypeReference<BaseResponseModel>() {
                                        });

                        if (responseModel != null && responseModel.status == 0) {
                            if (flag) {
                                Util.showTip(mthis,
                                        "校验码已发送到您的手机:" + safeCenterEntity.bindPhone,
                                        Toast.LENGTH_SHORT);
                            } else {
                                Util.showTip(mthis,
                                        "校验码已发送到您的邮箱:" + currentContactWay,
                                        Toast.LENGTH_SHORT);
                            }

                            return;
                        } else {
                            if (responseModel != null
                                    && responseModel.status != 0)
                                Util.showTip(mthis, responseModel.message,
                                        Toast.LENGTH_SHORT);
                        }

                    }

                });

    }

    /**
     * 校验验证码
     */
    private void checkVerifyCode() {
        // The input is trimmed before the check, so whitespace alone counts as empty even though
        // the text watcher would enable the button.
        String verifyCode = et_verifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            Util.showTip(mthis, "请输入校验码", Toast.LENGTH_SHORT);
            return;
        }
        // codeType must be the same one used when the code was sent. Both phone and email are
        // passed, and one of them is "".
        HRApi.checkVerifyCode(mthis, phone, email, verifyCode, codeType, new OnGetBinListener() {
            @Override
            public void onGet(int percent) {
            }

            @Override
            public void onGetBinError(String msg) {
                Util.showTip(mthis, "校验验证码失败!", Toast.LENGTH_SHORT);
            }

            @Override
            public void onGetFinish(String bt) {
                // A body that is empty or can't be parsed shows the same generic failure tip as a
                // network error.
                if (!TextUtils.isEmpty(bt)) {
                    SafeCenterEntityModel verifyCodeEntityModel = JsonUtil.fromJson(bt,
                            new TypeReference<SafeCenterEntityModel>() {
                            });
                    if (verifyCodeEntityModel != null) {
                        if (verifyCodeEntityModel.status == 0) {
                            // body.token from the response is what the password screen receives.
                            // The flow extras are forwarded only when they are non-empty.
                            Intent intent = new Intent(VerificationCodeActivity.this, HRSettingPasswordActivity.class);
                            intent.putExtra("token", verifyCodeEntityModel.body.token);
                            if (!TextUtils.isEmpty(findPawType))   //找回密码类型
                                intent.putExtra(typeName, findPawType);
                            if (!TextUtils.isEmpty(account))    //账户
                                intent.putExtra("account", account);
                            if (!TextUtils.isEmpty(destination))  //跳转界面
                                intent.putExtra(destinationStr, destination);
                            // Request_set_paw_code is matched in onActivityResult.
                            startActivityForResult(intent, HRDefines.Request_set_paw_code);
                        } else
                            Util.showTip(mthis, verifyCodeEntityModel.message, Toast.LENGTH_SHORT);
                    } else
                        Util.showTip(mthis, "校验验证码失败!", Toast.LENGTH_SHORT);
                } else
                    Util.showTip(mthis, "校验验证码失败!", Toast.LENGTH_SHORT);

            }
        });

    }

    /**
     * Enables the confirm button only while the field holds text. An SMS-filled code also passes
     * through here.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(et_verifyCode.getText().toString())) {
                bt_confirm.setClickable(false);
                bt_confirm.setEnabled(false);
            } else {
                bt_confirm.setClickable(true);
                bt_confirm.setEnabled(true);
            }
        }
    };

    /***
     * 监听短信验证码
     */
    @Override
    public void onCallbackSmsContent(String code) {
        // Setting the text fires the text watcher, so a code from an incoming SMS also enables the
        // confirm button.
        if (!TextUtils.isEmpty(code) && null != et_verifyCode)
            et_verifyCode.setText(code);

    }

    /**
     * 获取验证码的时间
     */
    private class TimeCount extends CountDownTimer {
        private boolean isRuning;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the label and shows "重新获取" so the user can request another code.
            isRuning = false;
            tv_countTime.setEnabled(true);
            tv_countTime.setText("重新获取");
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_countTime.setText(millisUntilFinished / 1000 + "秒");
        }

        /**
         * Sets "60秒" and disables the label before start(), so a second tap can't restart the
         * countdown while it is running.
         */
        public void toStart() {
            isRuning = true;
            tv_countTime.setText("60秒");
            tv_countTime.setEnabled(false);
            start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the views after destroy, and unregistering the
        // observer stops later SMS callbacks to this screen.
        if (null != timeCount)
            timeCount.cancel();
        if (null != mObserver)
            mObserver.unregisterSMSObserver();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result_set_paw_code from the password screen means the flow is done. The result is passed
        // up as Result_verify_code and this screen closes.
        if (requestCode == HRDefines.Request_set_paw_code && resultCode == HRDefines.Result_set_paw_code) {
            // The intent carries no extras; the caller gets only the Result_verify_code result
            // code.
            Intent intent = new Intent();
            setResult(HRDefines.Result_verify_code, intent);
            finish();
        }
    }
}

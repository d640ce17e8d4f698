/*
 * Lets the user set a pay password, submits it with HRApi.settingPassword and moves the
 * GodLogicHolyCrap flow on when the save succeeds. onCreate reads the token, the back-visibility
 * flag and the account from the intent. If the intent has no account, it takes the account from
 * the stored user entity. The text watcher enables the confirm button only while the field is
 * non-empty. onClick checks that the password is present and strong enough before calling
 * setPayPassword, and the reply handler acts on the returned status. isVisibleBack decides whether
 * back can leave the screen.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class NewSettingPayPwdActivity extends BaseActivity implements View.OnClickListener {

    ImageView eyeImg;
    private Button btOk;
    private TextView tvHint;
    private String token;
    private EditText etPayPwd;
    /**
     * Defaults to false, so without the extra the title's back button is hidden and back presses
     * are ignored.
     */
    private boolean isVisibleBack = false;  //是否显示返回按钮
    private String account;  //账号
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_set_pay_password);
        Intent intent = getIntent();
        if (intent != null) {
            token = intent.getStringExtra("token");
            isVisibleBack = intent.getBooleanExtra("isVisibleBack", false);
            account = intent.getStringExtra("account");
            // An empty or missing account extra falls back to the stored user's account, or to an
            // empty string when that account is null; with no stored user it stays as read.
            if(TextUtils.isEmpty(account)){
                GetAccountInfoBodyModel accountInfo = HRDBManager.shareManager().getUserEntity();
                if(accountInfo != null)
                    account = accountInfo.account == null ? "" : accountInfo.account;
            }
        }
        initView();
    }

    private void initView() {
        HRTitleView titleView = (HRTitleView) findViewById(R.id.title_view);
        // Passing 0 removes the title's left button drawable when going back is not allowed.
        if (!isVisibleBack)
            titleView.setLeftBtnDrawable(0);
        eyeImg = (ImageView) findViewById(R.id.eyeImg);
        tvHint = (TextView) findViewById(R.id.tvHint);
        etPayPwd = (EditText) findViewById(R.id.etPayPwd);
        btOk = (Button) findViewById(R.id.btOk);
        btOk.setOnClickListener(this);
        etPayPwd.addTextChangedListener(textWatcher);
        eyeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // eye true means the password is shown as plain text; each tap flips it and swaps
                // both the input type and the icon.
                if (eye) {
                    eye = false;
                    eyeImg.setBackgroundResource(R.drawable.btn_eye_hide);
                    etPayPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    eye = true;
                    eyeImg.setBackgroundResource(R.drawable.btn_eye_show);
                    etPayPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    /**
     * Starts false, so the first tap on the eye icon switches the field to plain text.
     */
    private boolean eye = false;

    /**
     * 设置支付密码
     */
    private void setPayPassword(String promote, String newPass, String token) {
        // The reply is parsed into BaseResponseModel; if parsing yields null, nothing happens and
        // no tip is shown.
        HRApi.settingPassword(this, promote, newPass, token,account, new OnGetBinListener() {
            @Override
            public void onGetBinError(String errorMessage) {
                Util.showTip(mthis, errorMessage, Toast.LENGTH_SHORT);
            }

            @Override
            public void onGet(int fileSize) {
            }

            @Override
            public void onGetFinish(String result) {
                BaseResponseModel responseModel = JsonUtil.fromJson(result,
                        new PayPwdResultTypeReference(NewSettingPayPwdActivity.this));
                if (responseModel != null) {
                    // On success, any pending tempUserAuth is saved and then cleared, paysuccess
                    // is set, the user info is refreshed and the flow continues with isVisibleSkip
                    // true. finish runs before the tip is shown.
                    if (responseModel.status == 0) {  // 密码保存成功
                        if (!TextUtils.isEmpty(HRDefines.tempUserAuth))
                            HRPreferencesHelper.getInstance().saveUserAuth(HRDefines.tempUserAuth);
                        HRPreferencesHelper.getInstance().putBoolean("paysuccess",true);
                        HRDefines.tempUserAuth = "";
                        Utils.checkUserInfo(mthis,null,1);
                        Map<String, Object> map = new HashMap<>();
                        map.put("isVisibleSkip", true);
                        GodLogicHolyCrap.getInstance().runGod(mthis, map);
                        finish();
                        Util.showTip(mthis, "支付密码设置成功", Toast.LENGTH_SHORT);
                    } else if (responseModel.status == 1051) {
                        try {
                            Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);
                            HRPreferencesHelper.getInstance().putBoolean("isnew", true);
                            HRPreferencesHelper.getInstance().removeUserAuth(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (responseModel.status != 0) {   //密码保存失败
                        Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btOk:
                String pay = etPayPwd.getText().toString();
                if (StringUtils.isEmpty(pay)) {
                    Util.showTip(mthis, "请正确输入支付密码");
                } else if (!StringUtils.isStrong(pay)) {
                    Util.showTip(mthis, "密码由7-23位数字、字母、特殊字符两种及以上组合而成", Toast.LENGTH_SHORT);
                } else {
                    Utils.toEvent(mthis,"register_010");
                    // Sends the literal 1 as the promote argument and reads the field text again
                    // instead of reusing pay.
                    setPayPassword("1", etPayPwd.getText().toString(), token);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When going back is allowed, the first back key event finishes the screen. Repeats and
        // the disallowed case fall through to the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (isVisibleBack) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When going back is not allowed, the press is swallowed, so back cannot close the screen.
        if (isVisibleBack) {
            super.onBackPressed();
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enables confirm for any non-empty text; the emptiness and strength checks still run
            // in onClick.
            if (!TextUtils.isEmpty(s.toString())) {
                btOk.setEnabled(true);
            } else {
                btOk.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}

/*
 * Registration screen. It sends an SMS verification code to a mobile number, then registers with
 * that number, the code, a password and an optional promotion code. An AddBankCardPresenter is
 * started in onAttach and stopped in onDestroy. fillVerifyCode, the AddBankCardView method, writes
 * a given code into the code field. Code requests go through SendVerifyCodeCallback, and
 * registration goes through RegisterCallback after the number and password are validated.
 * VerifyCodeTimer counts down 60 seconds on the code button and locks the phone field while it
 * runs.
 */
package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BizType;
import com.galdarix.hairy.model.api.constant.StatEvent;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.KeyboardUtils;
import com.galdarix.hairy.util.PasswordInputFilter;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;
import com.galdarix.hairy.util.sms.AddBankCardPresenter;
import com.galdarix.hairy.util.sms.AddBankCardView;

public class HRRegisterFragment extends HRBaseFragment implements CompoundButton.OnCheckedChangeListener, AddBankCardView {

    Button registerButton;

    EditText accountEdit;

    EditText codeEdit;

    Button codeButton;

    EditText passwordEdit;

    CheckBox agreeCheckBox;

    private EditText promotionEdit;

    private RelativeLayout promotionLayout;

    VerifyCodeTimer codeTimer;

    /**
     * Nothing in this class assigns or reads it.
     */
    String phone;

    private AddBankCardPresenter captchaHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created in onAttach, before any views exist. fillVerifyCode therefore has to tolerate a
        // null codeEdit.
        captchaHelper = new AddBankCardPresenter(activity, this);
        captchaHelper.start();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_register, container, false);
    }

    @Override
    public void initView() {
        // Runs 60 seconds in total, ticking once per second.
        codeTimer = new VerifyCodeTimer(60 * 1000, 1000);
        accountEdit = (EditText) findView(R.id.et_account_name);
        codeEdit = (EditText) findView(R.id.et_verification_code);
        codeButton = (Button) findView(R.id.bt_take_verification_code);
        passwordEdit = (EditText) findView(R.id.et_login_pwd);
        promotionLayout = (RelativeLayout) findView(R.id.relativelayout_promotion_code);
        promotionEdit = (EditText) findView(R.id.et_promotion_code);
        registerButton = (Button) findView(R.id.register_btn);
        codeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        accountEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);
        // The password field gets a PasswordInputFilter.
        passwordEdit.setFilters(new InputFilter[]{new PasswordInputFilter(getActivity())});
        agreeCheckBox = (CheckBox) findView(R.id.checkBox);
        agreeCheckBox.setOnCheckedChangeListener(this);
        findView(R.id.agreement_tv).setOnClickListener(this);
        findView(R.id.agreement_zl).setOnClickListener(this);
        findView(R.id.tv_promotion_code).setOnClickListener(this);
        KeyboardUtils.showKeyboard(getActivity());
    }

    @Override
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.bt_take_verification_code) {
            String phoneNumber = accountEdit.getText().toString();
            // Only a number that passes the mobile check triggers a code request. Anything else
            // shows a toast.
            if (!StringUtils.isMobileNumber(phoneNumber)) {
                ToastUtils.show("无效的手机号码", Toast.LENGTH_SHORT);
            } else {
                sendVerifyCode(phoneNumber);
            }
        } else if (viewId == R.id.register_btn) {
            ToastUtils.trackEvent(StatEvent.t0026);
            submitRegister();
        } else if (viewId == R.id.agreement_tv) {
            // Opens the first agreement page under AppConfig.WEB_URL with its own title.
            HRWebFragment.open(getActivity(), AppConfig.WEB_URL + "/help/terms/kjt", "快捷通服务协议");
        } else if (viewId == R.id.agreement_zl) {
            // Opens the second agreement page with its own title.
            HRWebFragment.open(getActivity(), AppConfig.WEB_URL + "/help/terms/user", "星河理财服务协议");
        } else if (viewId == R.id.tv_promotion_code) {
            // Toggles between VISIBLE and GONE. An INVISIBLE layout matches neither branch and is
            // left as it is.
            if (promotionLayout.getVisibility() == View.VISIBLE) {
                promotionLayout.setVisibility(View.GONE);
            } else if (promotionLayout.getVisibility() == View.GONE) {
                promotionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All three fields must be non-empty, the account must be exactly 11 characters, and the
        // box must be checked. For example, a 10-digit number keeps the button disabled. This
        // method runs only on checkbox changes.
        if (!TextUtils.isEmpty(accountEdit.getText()) && !TextUtils.isEmpty(codeEdit.getText()) &&
                !TextUtils.isEmpty(passwordEdit.getText()) && accountEdit.getText().length() == 11 && isChecked) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and prevents onFinish from running after the fragment is
        // destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        if (captchaHelper != null) {
            captchaHelper.stop();
        }
    }

    private void submitRegister() {
        String phoneNumber = accountEdit.getText().toString();
        // The mobile check runs again here, because the number may have changed since the code was
        // sent.
        if (!StringUtils.isMobileNumber(phoneNumber)) {
            ToastUtils.show("无效的手机号码", Toast.LENGTH_SHORT);
        } else {
            String code = codeEdit.getText().toString();
            String pwd = passwordEdit.getText().toString();
            // The password must pass isValidPassword; otherwise a hint string resource is shown.
            if (!StringUtils.isValidPassword(pwd)) {
                ToastUtils.show(getString(R.string.password_mode_hint), Toast.LENGTH_SHORT);
            } else {
                // Stays null whenever the promotion layout is not visible, even if text was typed
                // before it was hidden.
                String intrroCode = null;
                if (promotionLayout.getVisibility() == View.VISIBLE) {
                    intrroCode = promotionEdit.getText().toString();
                }
                LoadingDialog dialog = LoadingDialog.show(getActivity());
                // The fourth argument is always the string "7".
                ApiClient.getInstance().register(code, phoneNumber, pwd, "7", intrroCode,
                        new RegisterCallback(this, getActivity(), dialog, phoneNumber));
            }
        }
    }

    private void sendVerifyCode(final String phoneNumber) {
        // The dialog is handed to the callback along with the phone number.
        final LoadingDialog loadingDialog = LoadingDialog.show(getActivity());
        ApiClient.getInstance().sendVerifyCode(phoneNumber, BizType.REGISTER_MOBILE.getCode(),
                new SendVerifyCodeCallback(this, getActivity(), loadingDialog, phoneNumber));
    }

    private TextWatcher inputWatcher = new RegisterInputWatcher(this);

    // Counts down on the verification code button and locks the phone field meanwhile
    class VerifyCodeTimer extends CountDownTimer {

        /**
         * true from startCountdown until onFinish. Cancelling in onDestroy does not reset it.
         */
        boolean running;

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds. For example, 45500 ms remaining displays 45
            // followed by the seconds unit.
            codeButton.setText(millisUntilFinished / 1000 + "秒");
        }

        public void startCountdown() {
            running = true;
            // Shows the full 60 seconds right away, before the first tick updates the text.
            codeButton.setText("60秒");
            codeButton.setEnabled(false);
            // Locks the phone field so the number can't change while a code is pending.
            accountEdit.setEnabled(false);
            start();
        }

        @Override
        public void onFinish() {
            running = false;
            // Re-enables the code button with a retry label and unlocks the phone field.
            codeButton.setEnabled(true);
            codeButton.setText("重新获取");
            accountEdit.setEnabled(true);
        }
    }

    @Override
    public void fillVerifyCode(String verificationCode) {
        // Guards against the presenter delivering a code before initView has found the field.
        if (codeEdit != null) {
            codeEdit.setText(verificationCode);
        }
    }
}

/*
 * Shows a screen where the user types a verification code sent by SMS or email, using the
 * SMSVerifyParamsModel passed in through show(). initViews picks the hint from the account kind
 * and starts a 60-second countdown that keeps the resend button disabled; the countdown is driven
 * by posting tickRunnable on handler. The resend and next buttons both branch on params.bizType to
 * choose which ApiClient request to make, each handing a fresh LoadingDialog to its callback.
 * onPause cancels the pending tick, onResume restarts it while the countdown is still running, and
 * the presenter lives from onAttach to onDestroy.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BizType;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.KeyboardUtils;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;
import com.galdarix.hairy.util.bankcard.AddBankCardPresenter;
import com.galdarix.hairy.util.bankcard.AddBankCardView;

/**
 * 验证码页面
 */
public class HRVerificationCodeFragment extends HRBaseFragment implements AddBankCardView {
    /**
     * fragment标签
     */
    public static final String lastFragmentTag = "LastFragmentTag";

    /**
     * 倒计时
     */
    int countdown = 60;

    /**
     * 验证码控制实体
     */
    SMSVerifyParamsModel params;
    /**
     * 递减和显示验证码用
     */
    Handler handler = new Handler();

    /**
     * Resend button; it stays disabled while the countdown runs, and onResume reads its enabled
     * state to decide whether to restart the ticker.
     */
    Button takeCodeButton;
    /**
     * 下一步按钮
     */
    Button nextButton;

    /**
     * 倒计时秒数
     */
    private final static int countdownSeconds = 60;
    /**
     * 输入验证码框
     */
    private EditText codeEditText;
    /**
     * 提示文本
     */
    private TextView hintText;
    /**
     * 控制器
     */
    private AddBankCardPresenter presenter;
    /**
     * 进入页面时的isSign值,重新获取验证码时恢复
     */
    private String savedIsSign;
    /**
     * 倒计时逻辑
     */
    private Runnable tickRunnable = new CountdownTicker(this);

    /**
     * Attached to the code input in initViews.
     */
    private TextWatcher textWatcher = new CodeTextWatcher(this);

    /**
     * 显示验证码页面
     */
    public static void show(FragmentManager fragmentManager, SMSVerifyParamsModel params) {
        HRVerificationCodeFragment fragment = new HRVerificationCodeFragment();
        // The key "params" must match the one createContentView reads back.
        fragment.putArgument("params", params);
        fragment.applyArguments();
        FragmentUtils.addFragment(fragmentManager, fragment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created and started here and stopped in onDestroy; it receives this fragment as its
        // AddBankCardView.
        presenter = new AddBankCardPresenter(activity, this);
        presenter.start();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // params stays null without arguments, and initViews and onViewClick read its fields
            // without a null check, so the fragment needs the arguments that show() puts in.
            params = (SMSVerifyParamsModel) bundle.getSerializable("params");
        }
        return inflater.inflate(R.layout.hr_fragment_verification_code, container, false);
    }

    @Override
    public void initViews() {
        codeEditText = (EditText) findView(R.id.et_verification_code);
        takeCodeButton = (Button) findView(R.id.bt_take_verification_code);
        nextButton = (Button) findView(R.id.bt_verification_code_next);
        nextButton.setOnClickListener(this);
        takeCodeButton.setOnClickListener(this);
        codeEditText.addTextChangedListener(textWatcher);
        hintText = (TextView) findView(R.id.tv_verification_code_hint);

        // A non-empty unionAccount is trimmed and checked as a phone number; one that fails the
        // check gets the email hint and a plain-text input type so letters can be typed. The
        // masking is applied to the untrimmed value. With no unionAccount, the hint masks
        // bankPhone instead.
        if (!TextUtils.isEmpty(params.unionAccount)) {
            String phoneNo = params.unionAccount.trim();
            // 非手机号时按邮箱验证码处理
            if (!StringUtils.isPhoneNumber(phoneNo)) {
                hintText.setText(String.format(getString(R.string.input_email_verification_code_hint), StringUtils.maskAccount(params.unionAccount)));
                codeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                hintText.setText(String.format(getString(R.string.input_verification_code_hint), StringUtils.maskAccount(params.unionAccount)));
            }
        } else {
            hintText.setText(String.format(getString(R.string.input_verification_code_hint), StringUtils.maskAccount(params.bankPhone)));
        }
        // The code is taken as already sent on entry, so the resend button starts disabled.
        startCountdown();

        KeyboardUtils.hideKeyboard(getActivity());
        // Captures isSign as it was on entry; the resend branch writes it back into params before
        // sending, so the request carries the entry value whatever params.isSign holds by then.
        savedIsSign = params.isSign;
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        // A dialog is created on each click and handed to whichever callback the request uses.
        LoadingDialog loadingDialog = LoadingDialog.create(getActivity());
        if (id == R.id.bt_take_verification_code) {
            // These four business types resend with the full params through sendSmsCode. Every
            // other type resends to unionAccount if it is set, and otherwise to bankPhone together
            // with bizType. bizType must not be null here.
            if (params.bizType.equals(BizType.BIND_KJT_BANK.getValue())
                    || params.bizType.equals(BizType.BANKCARD_QUICK_PAY.getValue())
                    || params.bizType.equals(BizType.BANKCARD_GATEWAY_PAY.getValue())
                    || params.bizType.equals(BizType.BIZ_TYPE_RECHARGE.getValue())) {
                params.isSign = savedIsSign;
                ApiClient.getInstance().sendSmsCode(params, new SendSmsCallback(this, getActivity(), loadingDialog));
            } else {
                if (!TextUtils.isEmpty(params.unionAccount)) {
                    ApiClient.getInstance().sendUnionAccountCode(params.unionAccount, new SendUnionCodeCallback(this, getActivity(), loadingDialog));
                } else {
                    ApiClient.getInstance().sendBankPhoneCode(params.bankPhone, params.bizType, new SendBankPhoneCallback(this, getActivity(), loadingDialog));
                }
            }
        } else if (id == R.id.bt_verification_code_next) {
            String code = codeEditText.getText().toString();
            // An empty code shows a toast and sends no request.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入收到的验证码", Toast.LENGTH_SHORT);
                return;
            } else if (params.bizType.equals(BizType.BANKCARD_QUICK_PAY.getValue()) || params.bizType.equals(BizType.BIZ_TYPE_RECHARGE.getValue())) {
                params.smsCode = code;
                ApiClient.getInstance().verifyQuickPayCode(params, new VerifyRechargeCallback(this, getActivity(), loadingDialog));
            } else if (params.bizType.equals(BizType.BANKCARD_GATEWAY_PAY.getValue())) {
                params.smsCode = code;
                ApiClient.getInstance().verifyGatewayCode(params, new VerifyGatewayCallback(this, getActivity(), loadingDialog));
            } else {
                ApiClient.getInstance().verifyCode(params, code, new VerifyCodeCallback(this, getActivity(), loadingDialog));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause removed the pending tick, so it is posted again only while seconds remain and
        // the button is still disabled.
        if (countdown > 0 && !takeCodeButton.isEnabled()) {
            startCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticking while the page is not visible.
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
    }

    /**
     * 开始倒计时
     */
    final void startCountdown() {
        takeCodeButton.setEnabled(false);
        // Shows the remaining seconds, for example "60秒" on entry.
        takeCodeButton.setText(countdown + "秒");
        if (handler != null) {
            // Removing any pending tick before posting keeps two tickers from running at once when
            // this is called again.
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, 1000L);
        }
    }

    @Override
    public void fillCode(String code) {
        // The view may not exist yet when this is called, so the write is skipped then.
        if (codeEditText != null) {
            codeEditText.setText(code);
        }
    }
}

/*
 * Shows a dialog where the user asks for an SMS code for the bank-reserved phone of a card, then
 * types that code to open a fund account. Tapping tv_getcode calls getFundAccountCode. A reply
 * with status 0 starts CodeCountDown, which disables that button for 60 seconds and then
 * re-enables it. PasswordTextWatcher enables ok_tv only when exactly six characters are typed, and
 * ok_tv sends the code with bankcardId through openAccount. The close button and a successful
 * opening both report to FundAccountStatusCheck.onPass, which clears that class's shared callback,
 * so only the first report reaches the caller.
 */
package com.galdarix.hairy.ui.myfund.fundopenaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.net.OnGetBinListener;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.util.ToastUtils;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.util.TimerTask;

/**
 * 验证码
 *
 */
public class CheckVerifyCodeDialogFragment extends HRBaseDialogFragment implements View.OnClickListener {
    ImageView close_icon;
    TextView tv_tel;
    TextView tv_getcode;
    EditText password_tv;
    TextView ok_tv;
    /**
     * Both are read from the fragment arguments in onCreate and stay null when none were given.
     * bankcardId goes with every code request and every open-account request.
     */
    private String bankPhone;
    private String bankcardId;

    //获取短信验证码计时器
    private CodeCountDown timeCount = new CodeCountDown();
    private TextWatcher textWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is translucent and has no title. Its window is widened to match the parent in
        // onStart, and only when a phone number is known.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
        // Arguments are read once, here. A fragment created without them shows the prompt with no
        // number in onStart.
        if (getArguments() != null) {
            bankPhone = getArguments().getString("bankPhone");
            bankcardId = getArguments().getString("bankcardId");
        }
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned for the framework to attach, not
        // added to container here.
        View view = inflater.inflate(R.layout.check_verifycode_layout, container, false);
        return view;
    }

    @Override
    public void initView() {
        // Every lookup goes through getView(), so this must run after the view from doOnCreateView
        // is in place. The watcher added at the end is what decides whether ok_tv is enabled.
        close_icon = (ImageView) getView().findViewById(R.id.close_icon);
        tv_tel = (TextView) getView().findViewById(R.id.tv_tel);
        tv_getcode = (TextView) getView().findViewById(R.id.tv_getcode);
        password_tv = (EditText) getView().findViewById(R.id.password_tv);
        ok_tv = (TextView) getView().findViewById(R.id.ok_tv);
        password_tv.addTextChangedListener(new PasswordTextWatcher(this));
    }

    @Override
    public void doOnClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are set in onStart rather than initView, so each start replaces them with new
        // instances bound to this fragment.
        close_icon.setOnClickListener(new CloseClickListener(this));
        tv_getcode.setOnClickListener(new GetCodeClickListener(this));
        ok_tv.setOnClickListener(new OkClickListener(this));
        // A number shorter than seven characters is shown whole, for example 123456. From seven
        // characters on, the middle is masked, so 1234567 becomes 123****4567.
        if (!TextUtils.isEmpty(bankPhone)) {
            //设置弹出框大小
            this.getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The phone keeps its first 3 and last 4 digits, so 13812345678 shows as 138****5678
            // (a phone already masked by the server keeps its own mask).
            tv_tel.setText("您的银行卡在银行预留的手机号码为"
                    + (bankPhone.length() < 7 ? bankPhone
                    : bankPhone.substring(0, 3) + "****" + bankPhone.substring(bankPhone.length() - 4, bankPhone.length())));
        } else {
            // With no phone, the prompt ends without a number and the window keeps the theme's
            // size, because setLayout is not called.
            tv_tel.setText("您的银行卡在银行预留的手机号码为");
        }
    }


    @Override
    public void onDestroy() {
        // Cancelling the timer here stops onTick and onFinish from touching tv_getcode after the
        // fragment is gone.
        if (timeCount != null) {
            timeCount.stop();
        }
        super.onDestroy();
    }

    /**
     * This only sends the request. The countdown starts later in SendCodeListener, and only when
     * the reply status is 0, so a failed send leaves tv_getcode enabled for another tap.
     */
    private void getFundAccountCode() {
        // The code goes to the phone the bank keeps for the chosen card.
        HRApi.getFundAccountCode(getActivity(), bankcardId, HarNet.LoadingType.SYSTEMLOADING, new SendCodeListener(this));
    }

    /** The 60-second wait before another code can be asked for; tv_getcode shows the seconds left. */
    class CodeCountDown extends CountDownTimer {

        CodeCountDown() {
            // 60000 ms in 1000 ms steps, so onTick fires about once a second for a minute.
            super(60000, 1000);
        }

        void start(TextView button) {
            // Disabling first blocks repeat taps during the wait. onFinish is the only place in
            // this class that re-enables the button.
            button.setEnabled(false);
            start();
        }

        /** Starts the wait from any thread. */
        void run() {
            // Posting to tv_getcode's queue moves the start onto the thread that owns the view,
            // which the setEnabled call in start(TextView) needs.
            tv_getcode.post(new CountDownStart(tv_getcode));
        }

        void stop() {
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_getcode != null) {
                // Integer division drops the remainder, so 45500 ms left shows 45秒后重新获取.
                tv_getcode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (tv_getcode != null) {
                tv_getcode.setEnabled(true);
                tv_getcode.setText("重新获取");
            }
        }
    }

    /**
     * Carries the button so that timeCount.start can run later on the view's thread, as posted by
     * CodeCountDown.run.
     */
    class CountDownStart implements Runnable {
        TextView button;

        CountDownStart(TextView button) {
            this.button = button;
        }

        @Override
        public void run() {
            timeCount.start(button);
        }
    }

    /**
     * Its run goes through timeCount.run, so it can run on a Timer thread while the countdown
     * itself still starts on the view's thread.
     */
    class CountDownTask extends TimerTask {
        CheckVerifyCodeDialogFragment fragment;

        CountDownTask(CheckVerifyCodeDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            timeCount.run();
        }
    }

    //短信验证码接口
    class SendCodeListener implements OnGetBinListener {
        CheckVerifyCodeDialogFragment fragment;

        SendCodeListener(CheckVerifyCodeDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGet(int what) {
        }

        /**
         * Network errors show nothing and start no countdown, so the button stays enabled.
         */
        @Override
        public void onGetBinError(String error) {
        }

        @Override
        public void onGetFinish(String result) {
            BaseResponseModel bean;
            // A reply that cannot be parsed is dropped silently. No countdown starts and
            // tv_getcode stays enabled.
            try {
                bean = new ObjectMapper().readValue(result, new SendCodeResponseType(this));
            } catch (Exception e) {
                return;
            }
            if (bean == null) return;
            // Only status 0 counts as success. Any other status starts no countdown.
            if (bean.status == 0) {
                //开始倒计时
                timeCount.start(tv_getcode);
            }
        }
    }

    /**
     * Subclassing TypeReference keeps BaseResponseModel as the generic type argument, which
     * Jackson reads to build the response object.
     */
    class SendCodeResponseType extends TypeReference<BaseResponseModel> {
        SendCodeListener listener;

        SendCodeResponseType(SendCodeListener listener) {
            this.listener = listener;
        }
    }

    class OkClickListener implements View.OnClickListener {
        CheckVerifyCodeDialogFragment fragment;

        OkClickListener(CheckVerifyCodeDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // The code is sent exactly as typed. PasswordTextWatcher enables this button only when
            // the text is six characters long.
            openAccount(password_tv.getText().toString());
        }
    }

    class CloseClickListener implements View.OnClickListener {
        CheckVerifyCodeDialogFragment fragment;

        CloseClickListener(CheckVerifyCodeDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // The fragment is removed through a transaction, then -1 goes to whatever callback
            // FundAccountStatusCheck holds, if any.
            getFragmentManager().beginTransaction().remove(fragment).commit();
            FundAccountStatusCheck.onPass(-1);
        }
    }

    class GetCodeClickListener implements View.OnClickListener {
        CheckVerifyCodeDialogFragment fragment;

        GetCodeClickListener(CheckVerifyCodeDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            getFundAccountCode();
        }
    }

    class PasswordTextWatcher implements TextWatcher {
        CheckVerifyCodeDialogFragment fragment;

        PasswordTextWatcher(CheckVerifyCodeDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Exactly six characters enable the button, while five or seven disable it. Length
            // counts any character, not only digits.
            if (s.toString().length() == 6) {
                ok_tv.setEnabled(true);
            } else {
                ok_tv.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    //开户接口
    class OpenAccountListener implements OnGetBinListener {
        CheckVerifyCodeDialogFragment fragment;

        OpenAccountListener(CheckVerifyCodeDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGet(int what) {
        }

        @Override
        public void onGetBinError(String error) {
        }

        @Override
        public void onGetFinish(String result) {
            BaseResponseModel bean;
            try {
                // Unlike the code request, a parse failure here shows a toast saying the opening
                // result is unknown.
                bean = new ObjectMapper().readValue(result, new OpenAccountResponseType(this));
            } catch (Exception e) {
                ToastUtils.shortToast(fragment.getActivity(), "开户结果未知，请稍后查询开户状态");
                return;
            }
            if (bean == null) return;
            if (bean.status == 0) {
                //开户成功
                // onPass(1) runs before dismiss() and finish(). It also clears the shared
                // callback, so the caller hears the result once.
                FundAccountStatusCheck.onPass(1);
                fragment.getDialog().dismiss();
                fragment.getActivity().finish();

            } else {
                if(bean!=null)
                {
                    // For any other status the server's message is shown as a toast.
                    ToastUtils.shortToast(fragment.getActivity(), bean.message);
                }
            }
        }
    }

    class OpenAccountResponseType extends TypeReference<BaseResponseModel> {
        OpenAccountListener listener;

        OpenAccountResponseType(OpenAccountListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Sends the typed code with bankcardId, and the reply goes to OpenAccountListener.
     */
    private void openAccount(String accountCode) {
        //验证码开户
        HRApi.openFundAccount(getActivity(), bankcardId, accountCode, HarNet.LoadingType.SYSTEMLOADING, new OpenAccountListener(this));
    }
}

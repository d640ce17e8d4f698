package com.galdarix.hairy.util;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.util.StringUtils;
import com.galdarix.hairy.R;

/**
 * Counting starts in the constructor, so a new instance is needed for each countdown.
 */
public class EditTimeCount extends CountDownTimer {

    private TextView tvTake;
    private boolean isRuning;
    private EditText etPhone;

    /**
     * @param tvTake            获取验证码的按钮
     * @param etPhone           手机号输入框
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public EditTimeCount(TextView tvTake, EditText etPhone, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tvTake = tvTake;
        this.etPhone = etPhone;
        toStart();
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        isRuning=true;
        // Integer division truncates: 59,800 ms left shows "59秒后重新获取".
        tvTake.setText(millisUntilFinished / 1000 + "秒后重新获取");
        tvTake.setClickable(false);
    }

    /**
     * Callback fired when the time is up.
     */
    @Override
    public void onFinish() {
        isRuning=false;
        tvTake.setText(R.string.take_validation_code);
        tvTake.setClickable(true);
        // The button is re-enabled only when the phone field holds exactly 11 characters.
        if(!StringUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length()==11){
            tvTake.setEnabled(true);
        } else {
            tvTake.setEnabled(false);
        }
    }

    public boolean isRuning() {
        return isRuning;
    }

    /**
     * isRuning is set here and not only in onTick, because the first tick arrives later through a
     * posted message.
     */
    public void toStart() {
        this.start();
        isRuning=true;
        tvTake.setBackgroundResource(R.drawable.bg_countdown_used);
        tvTake.setClickable(false);
    }
}

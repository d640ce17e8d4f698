/*
 * Lets the user bind a phone number by requesting an SMS code, entering it or having it filled in,
 * and submitting both to the server. The text watcher and the TimeCount countdown together set the
 * code button's label and enabled state. The confirm button is enabled only while both fields are
 * non-empty. SendSmsResultListener starts the countdown and records lastPhone after a successful
 * send, and bindPhone then refuses any other number. BindMobileResultListener handles the bind
 * reply. The SMS observer is registered in initView and unregistered in onDestroy, where the
 * countdown is also cancelled.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.BizType;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.util.sms.SmsObserver;
import com.galdarix.hairy.util.sms.SmsResponseCallback;

/**
 * 绑定手机界面
 *
 */
public class BindMobilePhoneActivity extends BaseActivity implements View.OnClickListener, SmsResponseCallback {

	private TextView tv_getSecurityCode;

	private EditText et_PhoneNumber;
	private EditText et_securityCode;
	private Button	bt_comfirm;

	/**
	 * Built in initView as a 60-second countdown that ticks once per second; the watcher and
	 * SendSmsResultListener both use it.
	 */
	TimeCount timeCount;
	/**
	 * Holds the number a code was last sent to successfully, and only SendSmsResultListener sets
	 * it; while it is empty, bindPhone rejects every number.
	 */
	String lastPhone = "";
	/**
	 * Success toast built from hr_success_dialog_layout; BindMobileResultListener shows it after a
	 * successful bind.
	 */
	HRToast toast;

	/**
	 * Intent extras read in onCreate that BindMobileResultListener uses to choose the screen after
	 * binding; either may be null.
	 */
	String activityPath, toPath;

	private SmsObserver mObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_bind_mobile_phone_layout);
		Intent intent = getIntent();
		activityPath = intent.getStringExtra("activityPath");
		toPath = intent.getStringExtra("toPath");
		// initView must run before initListener, since the listeners attach to the views it looks
		// up.
		initView();
		initListener();
	}

	private void initView() {
		timeCount = new TimeCount(60000, 1000);

		tv_getSecurityCode = (TextView) findViewById(R.id.get_security_code_tv);

		et_PhoneNumber = (EditText) findViewById(R.id.phone_number_et);
		et_securityCode = (EditText) findViewById(R.id.security_code_et);

		bt_comfirm = (Button) findViewById(R.id.confirm_bt);
		View view = LayoutInflater.from(this).inflate(
				R.layout.hr_success_dialog_layout, null);
		toast = Utils.CreateHRToast(BindMobilePhoneActivity.this, view, "绑定成功", false);

		//注册短信监听
		mObserver = new SmsObserver(this, this);
		// onCallbackSmsContent receives the code text, and onDestroy must unregister this
		// observer.
		mObserver.registerSMSObserver();

	}

	private void initListener() {
		bt_comfirm.setOnClickListener(this);
		et_securityCode.addTextChangedListener(textWatcher);
		et_PhoneNumber.addTextChangedListener(textWatcher);
		tv_getSecurityCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.get_security_code_tv:
			// Only emptiness is checked here; getSecurityCode repeats that check and also requires
			// exactly 11 characters.
			if (TextUtils.isEmpty(et_PhoneNumber.getText().toString())) {
				Util.showTip(mthis, "请先输入手机号", Toast.LENGTH_SHORT);
			} else {
				getSecurityCode();
			}
			break;
		case R.id.confirm_bt:
			bindPhone();
			break;
		default:
			break;
		}

	}

	/**
	 * 绑定
	 */
	private void bindPhone() {

		String phoneNumber = et_PhoneNumber.getText().toString();
		String securityCode = et_securityCode.getText().toString();
		//验证
		if (TextUtils.isEmpty(phoneNumber)) {
			Util.showTip(mthis, "请输入手机号");
		} else if (!TextUtils.isEmpty(phoneNumber)
				&& !phoneNumber.equals(lastPhone)) {
			// Also catches the case where no code has been sent yet, because lastPhone is still
			// empty, and the case where the field was edited after sending.
			Util.showTip(mthis, "请输入接收校验码的手机号");
		} else if (TextUtils.isEmpty(securityCode)) {
			Util.showTip(mthis, "校验码不能为空");
		} else {
			// Reached only when the number equals lastPhone and the code is non-empty;
			// BindMobileResultListener handles the reply.
			HRApi.bindPhone(mthis, phoneNumber, securityCode, new BindMobileResultListener(this));
		}

	}

	/**
	 * 获取校验码
	 */
	private void getSecurityCode() {
		String phoneNumber = et_PhoneNumber.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			Util.showTip(mthis, "请输入手机号");
		} else if (phoneNumber.length() != 11) {
			// Length is the only format check, so a 10-character entry, for example, stops here
			// and no SMS is sent.
			Util.showTip(mthis, "请输入11位手机号");
		} else {
			// The number is captured in the listener, so edits made while the request is in flight
			// don't change what becomes lastPhone.
			HRApi.sendSMS(mthis, phoneNumber, BizType.SET_MOBILE.getCode(), new SendSmsResultListener(this, phoneNumber));
		}
	}

	/**
	 * 根据输入更新获取校验码和确认按钮的状态
	 */
	TextWatcher textWatcher = new TextWatcher() {
		// Both fields share this watcher, so it re-reads both views instead of using s.
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String phone = et_PhoneNumber.getText().toString();
			// Clearing the number cancels any countdown, so a new number can ask for a code, and
			// disables the code button.
			if(TextUtils.isEmpty(phone)){
				if(timeCount != null && timeCount.isRuning){
					timeCount.cancel();
					timeCount.isRuning = false;
				}
				tv_getSecurityCode.setEnabled(false);
				tv_getSecurityCode.setText("获取校验码");
			}else{
				// With no countdown running, a new number enables the button only at exactly 11
				// characters. While a countdown runs, neither branch applies and the tick text
				// stays.
				if(timeCount != null && !timeCount.isRuning && !phone.equals(lastPhone)){
					if(phone.length() == 11){
						tv_getSecurityCode.setEnabled(true);
					}else{
						tv_getSecurityCode.setEnabled(false);
					}
					tv_getSecurityCode.setText("获取校验码");
				}else if(timeCount != null && !timeCount.isRuning && phone.equals(lastPhone)){
					tv_getSecurityCode.setEnabled(true);
					tv_getSecurityCode.setText("重新获取");
				}
				
			}
			
			
			// Confirm is gated only on both fields being non-empty; bindPhone does the real
			// checks.
			if (TextUtils.isEmpty(et_PhoneNumber.getText().toString())
					|| TextUtils
					.isEmpty(et_securityCode.getText().toString())) {
				bt_comfirm.setEnabled(false);
				bt_comfirm.setClickable(false);
			} else {
				bt_comfirm.setEnabled(true);
				bt_comfirm.setClickable(true);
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

	/**
	 * 回调接口：短信验证码回填
	 */

	@Override
	public void onCallbackSmsContent(String _strContent) {
		// Empty SMS content is ignored. Setting the text fires the watcher, which can enable the
		// confirm button.
		if (!TextUtils.isEmpty(_strContent)) {
			if (et_securityCode != null) {
				et_securityCode.setText(_strContent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick and onFinish calls once the screen is destroyed.
		if(timeCount != null){
			timeCount.cancel();
		}
		if(mObserver!=null){
			mObserver.unregisterSMSObserver();
		}
	}

	/**
	 * 定时器
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * Set in toStart and cleared in onFinish or when the watcher cancels the countdown. The
		 * watcher reads it to decide whether it may change the button.
		 */
		private boolean isRuning;

		public TimeCount(long miillis, long countDownInterval) {
			super(miillis, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, truncated; for example, 45300 ms remaining shows 45秒.
			tv_getSecurityCode.setText(millisUntilFinished / 1000 + "秒");
		}

		public void toStart() {
			isRuning = true;
			// The flag is set before start, so the watcher leaves the disabled button and its text
			// alone.
			tv_getSecurityCode.setText("60秒");
			tv_getSecurityCode.setEnabled(false);
			this.start();
		}

		@Override
		public void onFinish() {
			// SendSmsResultListener also calls this directly on a send error, which resets the
			// button the same way without a countdown having run.
			isRuning = false;
			tv_getSecurityCode.setEnabled(true);
			tv_getSecurityCode.setText("重新获取");
			this.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press tells both checks 0, then default back handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	AccountStatusCheck.onPass(0);
			FundAccountStatusCheck.onPass(0);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving by back gives both checks 0, whereas a bind with toPath "finish" gives them -1.
		AccountStatusCheck.onPass(0);
		FundAccountStatusCheck.onPass(0);
	}

}

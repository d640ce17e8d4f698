/*
 * Screen where the user enters a phone number, requests an SMS code and binds the number. Typing
 * in either field re-evaluates both buttons through one watcher. The code link checks for 11
 * characters and calls HRApi.sendSMS, whose SendSmsListener starts the 60-second countdown and
 * records lastPhone on success. Confirm calls HRApi.bindPhone only if the number equals lastPhone
 * and a code was entered. The listeners reach timeCount, lastPhone, safe and toast directly, so
 * these fields stay package-private.
 */
package com.galdarix.hairy.ui.safecenter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.util.sms.SmsObserver;
import com.galdarix.hairy.util.sms.SmsResponseCallback;

public class HRBindMobilePhoneActivity extends BaseActivity implements
		View.OnClickListener, SmsResponseCallback {

	private TextView tv_getSecurityCode;
	private EditText et_PhoneNumber;
	private EditText et_securityCode;
	private Button bt_comfirm;
	/**
	 * Shared with SendSmsListener, which starts the countdown on success and ends it on a network
	 * error.
	 */
	TimeCount timeCount;
	HRToast toast;

	private SmsObserver mObserver;
	/**
	 * Number the last code was sent to, set only by SendSmsListener; it stays empty until a send
	 * succeeds, so before that bindPhone rejects every number.
	 */
	String lastPhone = "";
	/**
	 * Read from the "safe" intent extra; when false, a successful bind also calls
	 * AccountStatusCheckWrapper.onPass(-1).
	 */
	boolean safe = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_bind_mobile_phone_layout);
		initView();
		initListener();
	}

	private void initView() {
		safe = getIntent().getBooleanExtra("safe", false);
		// 60000 ms total with a 1000 ms interval gives about one label update per second for a
		// minute.
		timeCount = new TimeCount(60000, 1000);
		tv_getSecurityCode = (TextView) findViewById(R.id.get_security_code_tv);
		et_PhoneNumber = (EditText) findViewById(R.id.phone_number_et);
		et_securityCode = (EditText) findViewById(R.id.security_code_et);
		bt_comfirm = (Button) findViewById(R.id.confirm_bt);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.hr_success_dialog_layout, null);
		toast = Utils.CreateHRToast(this, view, "绑定成功", false);
		// 读取验证码功能
		mObserver = new SmsObserver(this, this);
		// Incoming SMS content is passed to onCallbackSmsContent; onDestroy unregisters the
		// observer.
		mObserver.registerSMSObserver();
	}

	private void initListener() {
		bt_comfirm.setOnClickListener(this);
		et_securityCode.addTextChangedListener(textWatcher);
		et_PhoneNumber.addTextChangedListener(textWatcher);
		tv_getSecurityCode.setOnClickListener(this);
	}

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The phone field is read whichever field fired, because both share this watcher.
			String content = et_PhoneNumber.getText().toString();
			// Clearing the number stops a running countdown, so a new number can request a code at
			// once.
			if (TextUtils.isEmpty(content)) {
				if ((timeCount != null) && timeCount.isRuning) {
					timeCount.cancel();
					timeCount.isRuning = false;
				}
				tv_getSecurityCode.setEnabled(false);
				tv_getSecurityCode.setText("获取校验码");
			} else if (timeCount != null && !timeCount.isRuning
					&& !content.equals(lastPhone)) {
				// For a new number the link turns on only at exactly 11 characters; at 10 it stays
				// off.
				if (content.length() == 11) {
					tv_getSecurityCode.setEnabled(true);
				} else {
					tv_getSecurityCode.setEnabled(false);
				}
				tv_getSecurityCode.setText("获取校验码");
			} else if (timeCount != null && !timeCount.isRuning
					&& content.equals(lastPhone)) {
				tv_getSecurityCode.setEnabled(true);
				tv_getSecurityCode.setText("重新获取");
			}
			// Confirm is enabled only when both the number and the code are non-empty.
			if (!TextUtils.isEmpty(et_PhoneNumber.getText().toString())
					&& !TextUtils.isEmpty(et_securityCode.getText().toString())) {
				bt_comfirm.setEnabled(true);
				bt_comfirm.setClickable(true);
			} else {
				bt_comfirm.setEnabled(false);
				bt_comfirm.setClickable(false);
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
		case R.id.get_security_code_tv:
			if (TextUtils.isEmpty(et_PhoneNumber.getText().toString()))
				Util.showTip(mthis, "请先输入手机号", Toast.LENGTH_SHORT);
			else
				getSecurityCode();
			break;
		case R.id.confirm_bt:
			bindPhone();
			break;
		default:
			break;
		}
	}

	class TimeCount extends CountDownTimer {
		/**
		 * Set by toStart and onFinish, and cleared by the watcher when it cancels the timer.
		 */
		private boolean isRuning;

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			isRuning = false;
			tv_getSecurityCode.setEnabled(true);
			tv_getSecurityCode.setText("重新获取");
			cancel();
		}

		public void toStart() {
			isRuning = true;
			// Set right away because the first onTick comes only after the timer starts.
			tv_getSecurityCode.setText("60秒");
			tv_getSecurityCode.setEnabled(false);
			start();// 开始计时
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division truncates, so 59400 ms left shows "59秒".
			tv_getSecurityCode.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * 绑定手机
	 */
	private void bindPhone() {
		String phone = et_PhoneNumber.getText().toString();
		String securityCode = et_securityCode.getText().toString();
		// Checks run in order: empty number, number not matching the one that received the code,
		// empty code; only then is the request sent.
		if (TextUtils.isEmpty(phone)) {
			Util.showTip(mthis, "请输入手机号");
		} else if (!TextUtils.isEmpty(phone) && !phone.equals(lastPhone)) {
			Util.showTip(mthis, "请输入接收校验码的手机号");
		} else if (TextUtils.isEmpty(securityCode)) {
			Util.showTip(mthis, "校验码不能为空");
		} else {
			HRApi.bindPhone(mthis, phone, securityCode, new BindPhoneListener(
					this, phone));
		}
	}

	/**
	 * 获取手机验证码
	 */
	private void getSecurityCode() {

		String phone = et_PhoneNumber.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Util.showTip(mthis, "请输入手机号");
		} else if (phone.length() != 11) {
			Util.showTip(mthis, "请输入11位手机号");
		} else {
			// The SET_MOBILE business code marks this SMS as a phone-binding code.
			HRApi.sendSMS(mthis, phone, BizType.SET_MOBILE.getCode(),
					new SendSmsListener(this, phone));
		}
	}

	@Override
	public void onCallbackSmsContent(String content) {
		/**
		 * 通过回调函数，将获得的验证码返回填值在相应的输入框中
		 */
		if (!TextUtils.isEmpty(content) && et_securityCode != null)
			et_securityCode.setText(content);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onTick and onFinish from updating views after the screen is gone.
		if (timeCount != null) {
			timeCount.cancel();
		}
		if (mObserver != null) {
			mObserver.unregisterSMSObserver();
		}
	}
}

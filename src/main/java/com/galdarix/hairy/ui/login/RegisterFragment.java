/*
 * Registration screen with phone, SMS code and password fields, a send-code link (tvTake), the
 * register button and an agreement link. RegisterTextWatcher sets both controls from the field
 * contents and lastPhone. SmsResultListener starts the TimeCount after a code is sent, and
 * RegisterResultListener saves the new session and finishes the activity. An SmsObserver
 * registered in onAttach puts a received message's content into the code field through
 * onCallbackSmsContent; onDestroy unregisters it and cancels the countdown.
 */
package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.BizType;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.XieyiDialogFragment;
import com.galdarix.hairy.util.TimeCount;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.util.sms.SmsObserver;
import com.galdarix.hairy.util.sms.SmsResponseCallback;

/**
 * 注册页面
 * @ClassName: RegisterFragment
 */
public class RegisterFragment extends HRBaseFragment implements
		OnClickListener, SmsResponseCallback {

	private EditText etPhone;
	private EditText etVerificationCode;
	private EditText etPassword;
	ImageView eyeIcon;
	/**
	 * False until the first eye tap; initView does not set the input type, so the starting mode
	 * comes from the layout.
	 */
	boolean flag = false;

	static EditText phoneField(RegisterFragment fragment) {
		return fragment.etPhone;
	}

	static TimeCount timeCountOf(RegisterFragment fragment) {
		return fragment.timeCount;
	}

	static TextView takeView(RegisterFragment fragment) {
		return fragment.tvTake;
	}

	static String lastPhoneOf(RegisterFragment fragment) {
		return fragment.lastPhone;
	}

	/**
	 * Stores the given phone as lastPhone and returns it unchanged; RegisterTextWatcher passes the
	 * trimmed phone text.
	 */
	static String setLastPhone(RegisterFragment fragment, String phone) {
		fragment.lastPhone = phone;
		return phone;
	}

	static EditText codeField(RegisterFragment fragment) {
		return fragment.etVerificationCode;
	}

	static EditText passwordField(RegisterFragment fragment) {
		return fragment.etPassword;
	}

	static Button registerButton(RegisterFragment fragment) {
		return fragment.btnRegister;
	}

	static void toggleEye(RegisterFragment fragment) {
		fragment.initEye();
	}

	/**
	 * Each call switches between two states, keeping the icon drawable and the password input type
	 * in step with flag.
	 */
	private void initEye()
	{
		if(flag)
		{
			eyeIcon.setBackgroundResource(R.drawable.btn_eye_hide);
			etPassword.setInputType(129);
			flag=false;
	
		}else
		{
		
			eyeIcon.setBackgroundResource(R.drawable.btn_eye_show);
			etPassword.setInputType(1);
			flag=true;
		}
	}
	
	
	private TextView tvTake;
	private Button btnRegister;

	/**
	 * Created and registered in onAttach, before any view exists, and unregistered in onDestroy.
	 */
	private SmsObserver mObserver;

	/**
	 * The trimmed phone text from the previous watcher pass. It is null until the first edit, so
	 * the first edit always counts as a phone change.
	 */
	private String lastPhone;
	
	/**
	 * Built in initView to run 60000 ms in 1000 ms ticks (60 ticks), with tvTake and etPhone
	 * handed to it; the watchers read isRunning to keep tvTake disabled meanwhile.
	 */
	private TimeCount timeCount;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mObserver = new SmsObserver(activity, this);
		mObserver.registerSMSObserver();
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.hr_fragemt_register, container, false);
	}
	/**
	 * Moves the cursor to the end of the text; an EditText's Editable is Spannable, so the
	 * selection is set.
	 */
	public void setEditTextCursorLocation(EditText editText) {
		CharSequence text = editText.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	@Override
	protected void initView() {
		
		eyeIcon = (ImageView) findViewById(R.id.eyeIcon);
		etPhone = (EditText) findViewById(R.id.etPhone);
		setEditTextCursorLocation(etPhone);
		eyeIcon.setOnClickListener(new RegisterEyeClickListener(this));
		
		etVerificationCode = (EditText) findViewById(R.id.etVerificationCode);
		etPassword = (EditText) findViewById(R.id.etPassword);
		
		tvTake = (TextView) findViewById(R.id.tvTake);
		
		btnRegister = (Button) findViewById(R.id.btnRegister);

		tvTake.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		
		etPhone.addTextChangedListener(textWatcher);
		etVerificationCode.addTextChangedListener(textWatcher);
		etPassword.addTextChangedListener(textWatcher);
		
		findViewById(R.id.tvAgreement).setOnClickListener(this);

		// Both controls start disabled until RegisterTextWatcher finds the fields qualify.
		btnRegister.setEnabled(false);
		tvTake.setEnabled(false);
		
		timeCount = new TimeCount(tvTake, etPhone, 60000, 1000);

	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvTake:
				// Spaces anywhere in the text are removed before the checks, so a spaced-out
				// number is validated and sent without them.
				String phone = etPhone.getText().toString().replace(" ", "");
				if (TextUtils.isEmpty(phone)) {
					Util.showTip(getActivity(), "请输入手机号", Toast.LENGTH_SHORT);
					return;
				}
				// StringUtils.isHandset decides which numbers are valid; a rejected number never
				// reaches sendSMS.
				if(!StringUtils.isHandset(phone))
				{
					Util.showTip(getActivity(), "无效的手机号码", Toast.LENGTH_SHORT);
					return;
				}
				Utils.toEvent(getActivity(),"register_003");
				sendSMS(phone);
				break;
			case R.id.btnRegister:
				register();
				break;
			case R.id.tvAgreement:
				// addValues stages two type/title pairs for the agreement dialog, and
				// commitAddValues runs before showAllowingStateLoss.
				XieyiDialogFragment xf = new XieyiDialogFragment();
				xf.addValues("type1", "REACT_NATIVE_CASHIER_BID");
				xf.addValues("type2", "REACT_NATIVE_CASHIER_KJT");
				xf.addValues("title1", "星汇理财平台服务协议");
				xf.addValues("title2", "快捷通服务协议");
				xf.commitAddValues();
				xf.showAllowingStateLoss(getActivity());
				break;
		}
	}
	
	/**
	 * Counts on the button's enabled state for non-empty fields. It validates the space-stripped
	 * phone first, then the password strength, and sends the code as typed.
	 */
	private void register() {
		Utils.toEvent(getActivity(),"register_012");
		String phone = etPhone.getText().toString().replace(" ", "");
		if(!StringUtils.isHandset(phone))
		{
			Util.showTip(getActivity(), "无效的手机号码", Toast.LENGTH_SHORT);
			return;
		}
		String code = etVerificationCode.getText().toString();
		String loginPassword = etPassword.getText().toString();
		 // isStrong sets the rule; the tip describes it as 7 to 23 characters mixing at least two
		 // of digits, letters and special characters.
		 if (!StringUtils.isStrong(loginPassword)) { Util.showTip(getActivity(),
		 "密码由7-23位数字、字母、特殊字符两种及以上组合而成", Toast.LENGTH_SHORT); return; }

		// The listener keeps the cleaned phone, which becomes the account on success.
		HRApi.register(getActivity(), phone, loginPassword, code, new RegisterResultListener(this, phone));
		
	}
	private void sendSMS(String phone) {
		// BizType.REGISTER_MOBILE's code tells the backend what the SMS is for; the listener keeps
		// the phone.
		HRApi.sendSMS(getActivity(), phone, BizType.REGISTER_MOBILE.getCode(),new SmsResultListener(this, phone));
	}
	/**
	 * Built during construction with this fragment and attached to all three fields in initView.
	 */
	private TextWatcher textWatcher = new RegisterTextWatcher(this);

	@Override
	public void onCallbackSmsContent(String content) {
		
		// The observer is live from onAttach, so a message can arrive before initView has bound
		// the field.
		if (etVerificationCode != null) {
			etVerificationCode.setText(content);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling stops countdown ticks after destruction, and unregistering stops SMS
		// callbacks from reaching this fragment.
		if (timeCount != null) {
			timeCount.cancel();
		}

		if (mObserver != null) {
			mObserver.unregisterSMSObserver();
		}
	}

}

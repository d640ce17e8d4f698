/*
 * Collects an amount, cardholder, card number, reserved phone, ID number and SMS code to add a
 * bank card and pay in one request. An AddBankCardPresenter is created and registered in onAttach
 * and unregistered in onDestroy. Through the AddBankCardView interface it can write a code into
 * the SMS field. The text watcher on all six fields and the agreement checkbox both call
 * updateNextButtonState, so Next is enabled only when every field is filled and the box is ticked.
 * requestSmsCode and submitBankCard each send the current form with a new loading dialog.
 * submitBankCard writes into the RRSPayRequestModel from the arguments instead of creating a new
 * one.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.RRSPayRequestModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.BankCardNumberFormatter;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;
import com.galdarix.hairy.util.sms.AddBankCardPresenter;
import com.galdarix.hairy.util.sms.AddBankCardView;

public class HRFranchiserAddBankFragment extends HRBaseFragment  implements CompoundButton.OnCheckedChangeListener,AddBankCardView {
	
	/** 输入框：交易金额 */
	EditText etAmount;
	/** 输入框：持卡人 */
	EditText etCardholder;
	/** 输入框：银行卡号 */
	EditText etBankCardNumber;
	/** 输入框：银行预留手机号 */
	EditText etPhoneNumber;
	/** 输入框：证件号码 */
	EditText etIdNumber;
	/** 输入框：短信验证码 */
	private EditText etVerificationCode;
	/** 勾选框：用户协议 */
	private CheckBox cbAgreement;
	/** 按钮：获取短信验证码 */
	Button btTakeVerificationCode;
	/** 按钮：下一步 */
	private Button btNext;
	/**
	 * Countdown for the get-code button, created in initViews because its callbacks write to that
	 * button.
	 */
	SmsCountDownTimer smsTimer;
	/**
	 * Created and registered in onAttach, before any view of this fragment exists, and
	 * unregistered in onDestroy.
	 */
	private AddBankCardPresenter smsPresenter;
	/**
	 * Request model taken from the arguments; submitBankCard adds the typed card data to it and
	 * sends it.
	 */
	RRSPayRequestModel requestModel;
	/**
	 * Wraps etBankCardNumber; the card number sent in both requests is read through getCardNumber
	 * rather than from the field text.
	 */
	private BankCardNumberFormatter cardNumberFormatter;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		smsPresenter = new AddBankCardPresenter(activity, this);
		smsPresenter.register();
	}
	
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			// The key is the class name, so whoever opens this fragment must store the model under
			// RRSPayRequestModel.class.getName().
			requestModel = (RRSPayRequestModel) args.getSerializable(RRSPayRequestModel.class.getName());
		}
		View view = inflater.inflate(R.layout.hr_fragment_365_add_bank_card, container, false);
		return view;
	}
	
	
	@Override
	public void initViews() {
		// Runs 60 * 1000 ms in total with a tick every 1000 ms, which gives the 60-second resend
		// wait shown on the button.
		smsTimer = new SmsCountDownTimer(60 * 1000, 1000);
		
		etAmount = (EditText) findView(R.id.et_amount);
		etCardholder = (EditText) findView(R.id.et_cardholder);
		etBankCardNumber = (EditText) findView(R.id.et_bank_card_number);
		etIdNumber = (EditText) findView(R.id.et_id_number);
		etPhoneNumber = (EditText) findView(R.id.et_phone_number);
		etVerificationCode = (EditText) findView(R.id.et_verification_code);
		cbAgreement = (CheckBox) findView(R.id.checkBox);
		btTakeVerificationCode = (Button) findView(R.id.bt_take_verification_code);
		btNext = (Button) findView(R.id.bt_next);
		
		btTakeVerificationCode.setOnClickListener(this);
		btNext.setOnClickListener(this);
		
		findView(R.id.tv_agreement).setOnClickListener(this);
		
		etAmount.addTextChangedListener(inputWatcher);
		etCardholder.addTextChangedListener(inputWatcher);
		etBankCardNumber.addTextChangedListener(inputWatcher);
		etIdNumber.addTextChangedListener(inputWatcher);
		etPhoneNumber.addTextChangedListener(inputWatcher);
		etVerificationCode.addTextChangedListener(inputWatcher);
		
		cbAgreement.setOnCheckedChangeListener(this);
		
		cardNumberFormatter = new BankCardNumberFormatter(etBankCardNumber, 48);
		cardNumberFormatter.setType(BankCardNumberFormatter.CardNumberType.bankCardNumberType);
	}
	
	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		switch (v.getId()) {
		case R.id.bt_take_verification_code: {// 获取验证码
			requestSmsCode();
			break;
		}
		case R.id.tv_agreement: {// 查看用户协议
			HRWebFragment.open(getActivity(), AppConfig.WEB_BASE_URL + "/help/terms/daezf", null);
			break;
		}
		case R.id.bt_next: {// 下一步
			String amount = etAmount.getText().toString();
			// Example: "9.99" passes isValidAmount but is under 10, so a toast is shown and
			// nothing is sent; "10" is submitted; an invalid amount does nothing here.
			if (StringUtils.isValidAmount(amount)) {
				if (StringUtils.parseDouble(amount) < 10.0) {
					ToastUtils.show("输入金额不能低于10元", Toast.LENGTH_SHORT);
					return;
				}
				submitBankCard(amount);
			}
			break;
		}
		}
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		updateNextButtonState();
	}
	
	
	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			updateNextButtonState();
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	

	/** 更新下一步按钮的状态 */
	final void updateNextButtonState() {
		// TextUtils.isEmpty is true only for null or zero length, so input made only of spaces
		// counts as filled.
		if (!TextUtils.isEmpty(etAmount.getText())
				&& !TextUtils.isEmpty(etPhoneNumber.getText())
				&& !TextUtils.isEmpty(etCardholder.getText())
				&& !TextUtils.isEmpty(etBankCardNumber.getText())
				&& !TextUtils.isEmpty(etIdNumber.getText())
				&& !TextUtils.isEmpty(etVerificationCode.getText())
				&& cbAgreement.isChecked()) {
			btNext.setEnabled(true);
		} else {
			btNext.setEnabled(false);
		}
	}
	
	/** 提交数据 */
	private void submitBankCard(String amount) {
		// requestModel is used without a null check, so the arguments must have carried it.
		requestModel.amount = amount;
		requestModel.bankPhone = etPhoneNumber.getText().toString();
		requestModel.cardHolder = etCardholder.getText().toString();
		requestModel.cardNumber = cardNumberFormatter.getCardNumber();
		requestModel.idNumber = etIdNumber.getText().toString();
		requestModel.smsCode = etVerificationCode.getText().toString();
		// The same isSign value "0" is used as in requestSmsCode on this screen.
		requestModel.isSign = "0";
		
		LoadingDialog loadingDialog = LoadingDialog.create(getActivity());
		ApiClient.getInstance().rrsPay(requestModel, 
				new AddBankPayCallback(this, getActivity(), loadingDialog));
	}
	
	/** 请求获取短信验证码 */
	private void requestSmsCode() {
		SMSVerifyParamsModel smsParams = new SMSVerifyParamsModel();
		// The SMS request carries the whole form as it stands, including whatever is already in
		// the code field.
		smsParams.transferAmount = etAmount.getText().toString();
		smsParams.bankPhone = etPhoneNumber.getText().toString();
		smsParams.cardHolder = etCardholder.getText().toString();
		smsParams.cardNumber = cardNumberFormatter.getCardNumber();
		smsParams.idNumber = etIdNumber.getText().toString();
		smsParams.cardType = "1";// 卡类型
		smsParams.smsCode = etVerificationCode.getText().toString();
		smsParams.smsType = "0";
		smsParams.isSign = "0";
		
		LoadingDialog loadingDialog = LoadingDialog.create(getActivity());
		ApiClient.getInstance().sendSmsCode(smsParams, new AddBankSmsCallback(this, getActivity(), loadingDialog));
	}
	
	class SmsCountDownTimer extends CountDownTimer {
		
		/** 标示是否在计时 */
		boolean running;
		
		
		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive {@link #onTick(long)}
		 *            callbacks.
		 */
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division: with 59400 ms left the label reads "59秒".
			btTakeVerificationCode.setText(millisUntilFinished / 1000 + "秒");
		}
		
		/**
		 * The label and the disabled state are set before start(), so the button changes at once
		 * instead of waiting for the first tick.
		 */
		public void startCountdown() {
			running = true;
			btTakeVerificationCode.setEnabled(false);
			btTakeVerificationCode.setText("60秒");
			this.start();
		}
		
		@Override
		public void onFinish() {
			// Clears the flag and re-enables the button with the retry label once the full
			// countdown has run.
			running = false;
			btTakeVerificationCode.setEnabled(true);
			btTakeVerificationCode.setText("重新获取");
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (smsTimer != null) {
			// Cancelling stops ticks and onFinish from writing to the button after the fragment is
			// destroyed.
			smsTimer.cancel();
		}
		if (smsPresenter != null) {
			smsPresenter.unregister();
		}
	}
	
	@Override
	public void setVerificationCode(String code) {
		// The presenter is registered in onAttach and can deliver a code before initViews assigns
		// this field, hence the null check.
		if (etVerificationCode != null) {
			etVerificationCode.setText(code);
		}
	}
}

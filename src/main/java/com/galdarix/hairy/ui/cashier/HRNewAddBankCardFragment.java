/*
 * Collects cardholder name, card number, reserved phone and SMS code to add a bank card, requests
 * the code and then submits the binding through ApiClient. Every input edit and checkbox toggle
 * re-runs updateNextButtonState, which enables the next button only when all four fields are
 * filled, the agreement is ticked and payInfo holds a code response. bindCard copies fundsChannel
 * and instOrderNo from that payInfo, so a code request must come before submitting. The presenter
 * lives from onAttach to onDestroy, and with isRegisterBindCard set, leaving goes to
 * gesture-password setup instead of a plain back.
 */
package com.galdarix.hairy.ui.cashier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.QuickPaySMSBodyModel;
import com.galdarix.hairy.model.api.model.SendQuickPaySMSRequest;
import com.galdarix.hairy.model.api.model.SingBindCardResquest;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRGestureEditActivity;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.utils.BankCardNumberFormatter;
import com.galdarix.hairy.utils.presenter.AddBankCardPresenter;
import com.galdarix.hairy.utils.presenter.AddBankCardView;

/**
 * 新增银行卡页面
 */
public class HRNewAddBankCardFragment extends HRBaseFragment implements CompoundButton.OnCheckedChangeListener,
		AddBankCardView {
	private CheckBox agreementCheckBox;
	private Button nextButton;
	private EditText codeInput;
	private BankCardNumberFormatter cardNumberFormatter;
	private AddBankCardPresenter presenter;
	/**
	 * Sixty-second resend timer created in initViews and cancelled in onDestroy, so no ticks touch
	 * the button after destroy.
	 */
	CountDownHelper countDownHelper;
	/**
	 * Null until a code response is stored; while null the next button stays disabled, which keeps
	 * bindCard from reading its fields.
	 */
	QuickPaySMSBodyModel payInfo;//储存从获取验证码接口返回的数据
	/**
	 * Read from the arguments and stays false when none are given; it decides both the title bar
	 * setup and the back behaviour.
	 */
	boolean isRegisterBindCard;
	EditText cardHolderInput;
	EditText cardNumberInput;
	EditText phoneInput;
	Button sendCodeButton;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The presenter gets the activity and this fragment as its AddBankCardView; registering
		// here pairs with the unregister in onDestroy.
		presenter = new AddBankCardPresenter(activity, this);
		presenter.register();
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_add_bank_card_new, container, false);
	}

	@Override
	public void initViews() {
		// 60 * 1000 ms in total with 1000 ms ticks gives one label update per second.
		countDownHelper = new CountDownHelper(60 * 1000, 1000);
		HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
		cardHolderInput = (EditText) findView(R.id.et_cardholder);
		cardNumberInput = (EditText) findView(R.id.et_bank_card_number);
		phoneInput = (EditText) findView(R.id.et_phone_number);
		codeInput = (EditText) findView(R.id.et_verification_code);
		agreementCheckBox = (CheckBox) findView(R.id.checkBox);
		sendCodeButton = (Button) findView(R.id.bt_take_verification_code);
		nextButton = (Button) findView(R.id.bt_next);

		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		findView(R.id.tv_bank_card_support_hint).setOnClickListener(this);
		findView(R.id.tv_agreement).setOnClickListener(this);

		cardHolderInput.addTextChangedListener(textWatcher);
		cardNumberInput.addTextChangedListener(textWatcher);
		phoneInput.addTextChangedListener(textWatcher);
		codeInput.addTextChangedListener(textWatcher);

		agreementCheckBox.setOnCheckedChangeListener(this);

		// 初始化银行卡号输入框
		cardNumberFormatter = new BankCardNumberFormatter(cardNumberInput, 48);
		cardNumberFormatter.setCardNumberType(BankCardNumberFormatter.CardNumberType.bankCardNumberType);

		Bundle args = getArguments();
		if (args != null) {
			isRegisterBindCard = args.getBoolean("isRegisterBindCard", false);
			String realName = args.getString("realName");
			// A supplied real name is filled in and locked, and focus moves straight to the card
			// number field.
			if (!TextUtils.isEmpty(realName)) {
				cardHolderInput.setText(realName);
				cardHolderInput.setEnabled(false);
				cardNumberInput.setFocusable(true);
				cardNumberInput.setFocusableInTouchMode(true);
				cardNumberInput.requestFocus();
			}
			// Registration mode gives the right title action a listener and clears the left icon
			// with 0; otherwise the right text is emptied.
			if (isRegisterBindCard) {
				titleView.setRightClickListener(new RightClickListener(this));
				titleView.setLeftIcon(0);
			} else {
				titleView.setRightText("");
			}
		}
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		switch (v.getId()) {
		case R.id.bt_take_verification_code: // 点击发送获取验证码按钮
			sendVerificationCode();
			break;
		case R.id.tv_agreement: // 打开快捷支付服务协议界面
			HRWebFragment.open(getActivity(), AppConfig.webHost + "/help/terms/kjzf", "快捷支付服务协议");
			break;
		case R.id.bt_next: // 提交
			bindCard();
			break;
		case R.id.tv_bank_card_support_hint: // 打开支持银行列表界面
			HRWebFragment.open(getActivity(), AppConfig.webHost + "/help/banklist/1", "支持银行");
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		updateNextButtonState();
	}

	/**
	 * Both the text watcher and onCheckedChanged end here. Because payInfo must be non-null, the
	 * button stays disabled even with every field filled until a code response is present.
	 */
	final void updateNextButtonState() {
		if (!TextUtils.isEmpty(phoneInput.getText()) && !TextUtils.isEmpty(cardHolderInput.getText())
				&& !TextUtils.isEmpty(cardNumberInput.getText()) && !TextUtils.isEmpty(codeInput.getText())
				&& agreementCheckBox.isChecked() && payInfo != null) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	/**
	 * Created when the fragment object is constructed, so it already exists when initViews
	 * attaches it to the four inputs.
	 */
	private TextWatcher textWatcher = new InputTextWatcher(this);

	/**
	 * 发送验证码
	 */
	private void sendVerificationCode() {
		// The loading dialog is passed into the callback instead of being dismissed here.
		LoadingDialog loadingDialog = LoadingDialog.show(getActivity());
		SendQuickPaySMSRequest parameter = new SendQuickPaySMSRequest();
		parameter.cardNumber = cardNumberFormatter.getCardNumber(); // 银行卡号
		parameter.cardHolder = cardHolderInput.getText().toString(); // 真实姓名
		parameter.bankPhone = phoneInput.getText().toString(); // 预留手机
		// These request values are fixed literals and do not depend on user input.
		parameter.transferAmount = "0.01"; // 转账金额
		parameter.isSign = "0"; // 是否签约标识
		parameter.smsType = "0";
		parameter.needQueryCardBin = "1";
		ApiClient.getInstance().sendQuickPaySms(parameter, new SendCodeCallback(this, getActivity(), loadingDialog));
	}

	/**
	 * 绑卡
	 */
	private void bindCard() {
		LoadingDialog loadingDialog = LoadingDialog.show(getActivity());
		SingBindCardResquest parameter = new SingBindCardResquest();
		parameter.cardNumber = cardNumberFormatter.getCardNumber(); // 银行卡号
		parameter.cardHolder = cardHolderInput.getText().toString(); // 真实姓名
		parameter.bankPhone = phoneInput.getText().toString(); // 预留手机
		parameter.smsCode = codeInput.getText().toString(); // 验证码

		// Read without a null check; the disabled next button while payInfo is null is what keeps
		// this path from running early.
		parameter.fundsChannel = payInfo.fundsChannel;
		parameter.instOrderNo = payInfo.instOrderNo;
		parameter.isSign = "0";
		ApiClient.getInstance().bindCard(parameter, new BindCardResultCallback(this, getActivity(), loadingDialog));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownHelper != null) {
			countDownHelper.cancel();
		}

		if (presenter != null) {
			presenter.unregister();
		}
	}

	/**
	 * 注册绑卡时跳转手势密码设置
	 */
	@Override
	public boolean handleBack() {
		// In registration mode, opens gesture editing with isVisibleSkip set, finishes the host
		// activity and returns false; a null activity skips the launch but still returns false.
		// Otherwise returns true.
		if (isRegisterBindCard) {
			if (getActivity() != null) {
				Intent gestureIntent = new Intent(getActivity(), HRGestureEditActivity.class);
				gestureIntent.putExtra("isVisibleSkip", true);
				startActivityForResult(gestureIntent, HRDefines.Request_gesture_password_edit);
				getActivity().finish();
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Drives the resend button: disables it while counting down, then re-enables it with a resend
	 * label. counting is true between startCountDown and onFinish.
	 */
	class CountDownHelper extends CountDownTimer {
		boolean counting;

		public CountDownHelper(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59,400 ms left shows as 59秒.
			sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
		}

		public void startCountDown() {
			counting = true;
			sendCodeButton.setEnabled(false);
			// The 60秒 label is set before start() so the full period shows at once.
			sendCodeButton.setText("60秒");
			start();
		}

		@Override
		public void onFinish() {
			counting = false;
			sendCodeButton.setEnabled(true);
			sendCodeButton.setText("重新获取");
		}

	}

	@Override
	public void setVerificationCode(String code) {
		// codeInput is assigned only in initViews, so a code that arrives before the views exist
		// is dropped instead of dereferencing null.
		if (codeInput != null) {
			codeInput.setText(code);
		}
	}
}

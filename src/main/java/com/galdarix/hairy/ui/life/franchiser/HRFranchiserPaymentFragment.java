/*
 * Pays with a saved bank card: the user enters an amount, picks a card, requests an SMS code,
 * ticks the agreement and submits. A card may come in the arguments and can be replaced by the
 * result of the card selection screen under request code 10006. The chosen card's fields feed both
 * the SMS request and the payment. An AddBankCardPresenter is registered in onAttach and
 * unregistered in onDestroy, and it can fill the code field through setVerificationCode. Next is
 * enabled only when the amount and code are filled, the agreement is ticked and a card is chosen.
 * This is re-checked on text edits, checkbox changes and card results.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.CardListType;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.model.RRSPayRequestModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRNewBankcardSelectListFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.CustomCheckBox;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;
import com.galdarix.hairy.util.sms.AddBankCardPresenter;
import com.galdarix.hairy.util.sms.AddBankCardView;

public class HRFranchiserPaymentFragment extends HRBaseFragment implements CompoundButton.OnCheckedChangeListener, AddBankCardView {
	/** 输入框：交易金额 */
	EditText etAmount;
	/** 显示：银行卡号 */
	private TextView tvBankCard;
	/** 显示：额度限制 */
	private TextView tvLimit;
	/** 输入框：验证码 */
	private EditText etVerificationCode;
	/** 按钮：获取短信验证码 */
	Button btTakeVerificationCode;
	/** 用户协议框 */
	private CustomCheckBox cbAgreement;
	/** 按钮：下一步 */
	private Button btNext;
	SmsCountDownTimer smsTimer;
	private AddBankCardPresenter smsPresenter;
	// 参数
	GetBankCardListBodyModel bankCardInfo;
	/**
	 * Request model from the arguments; it is passed on to the card selection screen and filled in
	 * by submitPayment.
	 */
	RRSPayRequestModel requestModel;
	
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
			bankCardInfo = (GetBankCardListBodyModel) args.getSerializable(GetBankCardListBodyModel.class.getName());
			requestModel = (RRSPayRequestModel) args.getSerializable(RRSPayRequestModel.class.getName());
		}
		View view = inflater.inflate(R.layout.hr_fragment_365_payment, container, false);
		return view;
	}
	
	
	@Override
	public void initViews() {
		// Same 60-second countdown with one-second ticks as the add-card screen.
		smsTimer = new SmsCountDownTimer(60 * 1000, 1000);
		etAmount = (EditText) findView(R.id.et_pay_amount);
		tvBankCard = (TextView) findView(R.id.tv_bank_card);
		tvLimit = (TextView) findView(R.id.tv_limit);
		etVerificationCode = (EditText) findView(R.id.et_verification_code);
		btTakeVerificationCode = (Button) findView(R.id.bt_take_verification_code);
		cbAgreement = (CustomCheckBox) findView(R.id.checkBox);
		btNext = (Button) findView(R.id.bt_next);
		
		etAmount.addTextChangedListener(inputWatcher);
		etVerificationCode.addTextChangedListener(inputWatcher);
		btTakeVerificationCode.setOnClickListener(this);
		cbAgreement.setOnCheckedChangeListener(this);
		btNext.setOnClickListener(this);
		findView(R.id.layout_select_bank_card).setOnClickListener(this);
		findView(R.id.tv_bank_card_support_hint).setOnClickListener(this);
		findView(R.id.tv_agreement).setOnClickListener(this);
		
		// A card passed in the arguments is shown as "bankName(formatted number)".
		if (bankCardInfo != null) {
			tvBankCard.setText(bankCardInfo.bankName + "(" + StringUtils.formatCardNumber(bankCardInfo.cardNo) + ")");
		}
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
			// Example: "10.00" is submitted, "5" shows the minimum-amount toast, and an invalid
			// amount does nothing here.
			if (StringUtils.isValidAmount(amount)) {
				if (StringUtils.parseDouble(amount) < 10.0) {
					ToastUtils.show("输入金额不能低于10元", Toast.LENGTH_SHORT);
					return;
				}
				submitPayment(amount);
			}
			break;
		}
		case R.id.layout_select_bank_card: {// 银行卡列表
			HRBaseFragment fragment = new HRNewBankcardSelectListFragment();
			// The selection screen gets the 365 card list type and the current request model, and
			// its result comes back to onFragmentResult under 10006.
			fragment.putArgument(CardListType.class.getName(), CardListType.CARD_LIST_TYPE_365);
			fragment.putArgument(RRSPayRequestModel.class.getName(), requestModel);
			startFragmentForResult(fragment, 10006);
			break;
		}
		case R.id.tv_bank_card_support_hint: {// 支持银行
			HRWebFragment.open(getActivity(), AppConfig.WEB_BASE_URL + "/help/banklist/2", "支持银行");
			break;
		}
		}
	}


	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// A cancelled result, another request code or a missing intent keeps the current card.
		if (10006 == requestCode 
				&& Activity.RESULT_OK == resultCode 
				&& data != null) {
			// 如果是获得到银行卡数据，则显示银行卡
			bankCardInfo = (GetBankCardListBodyModel) data.getSerializableExtra(
					GetBankCardListBodyModel.class.getName());
			if (bankCardInfo != null) {
				// After a selection the label reads "formatted number的bankName卡", which differs
				// from the format used in initViews.
				tvBankCard.setText(StringUtils.formatCardNumber(bankCardInfo.cardNo)
						+ "的" + bankCardInfo.bankName + "卡");
				// Choosing a card is not a text edit, so the watcher does not run; the button
				// state is recomputed here instead.
				updateNextButtonState();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		if (smsPresenter != null) {
			smsPresenter.unregister();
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
		// Example: amount "20", code "123456" and the agreement ticked still leave Next disabled
		// while bankCardInfo is null.
		if (!StringUtils.isEmpty(etAmount.getText().toString())
				&& !StringUtils.isEmpty(etVerificationCode.getText().toString()) 
				&& cbAgreement.isChecked()
				&& bankCardInfo != null) {
			btNext.setEnabled(true);
		} else {
			btNext.setEnabled(false);
		}
	}
	
	/** 提交数据 */
	private void submitPayment(String amount) {
		requestModel.amount = amount;
		// The card is given by the chosen card's id and reserved phone; the typed-card fields are
		// sent as empty strings.
		requestModel.bankcardId = bankCardInfo.bankcardId;
		requestModel.bankPhone = bankCardInfo.bankPhone;
		requestModel.cardHolder = "";
		requestModel.cardNumber = "";
		requestModel.idNumber = "";
		requestModel.smsCode = etVerificationCode.getText().toString();
		// isSign is "1", the same as in this screen's SMS request, while the add-card screen sends
		// "0".
		requestModel.isSign = "1";
		
		LoadingDialog loadingDialog = LoadingDialog.create(getActivity());
		ApiClient.getInstance().rrsPay(requestModel, 
				new PaymentPayCallback(this, getActivity(), loadingDialog));
	}
	
	/** 请求获取短信验证码 */
	private void requestSmsCode() {
		// The request is built from bankCardInfo, so without a chosen card the tap only asks for
		// one.
		if (bankCardInfo == null) {
			ToastUtils.show("请选择银行卡", Toast.LENGTH_SHORT);
			return;
		}
		SMSVerifyParamsModel smsParams = new SMSVerifyParamsModel();
		// The amount is sent as currently typed; no amount check runs before the SMS request.
		smsParams.transferAmount = etAmount.getText().toString();
		smsParams.bankcardId = bankCardInfo.bankcardId;
		smsParams.bankCode = bankCardInfo.bankCode;
		smsParams.bankName = bankCardInfo.bankName;
		smsParams.cardNumber = bankCardInfo.cardNo;
		smsParams.cardType = bankCardInfo.cardType;
		smsParams.bankPhone = bankCardInfo.bankPhone;
		smsParams.smsType = "0";
		smsParams.isSign = "1";
		
		LoadingDialog loadingDialog = LoadingDialog.create(getActivity());
		ApiClient.getInstance().sendSmsCode(smsParams, new PaymentSmsCallback(this, getActivity(), loadingDialog));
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
			// Integer division: with 30900 ms left the label reads "30秒".
			btTakeVerificationCode.setText(millisUntilFinished / 1000 + "秒");
		}
		
		/**
		 * Sets the label and disables the button before start(), so the change shows before the
		 * first tick.
		 */
		public void startCountdown() {
			running = true;
			btTakeVerificationCode.setText("60秒");
			btTakeVerificationCode.setEnabled(false);
			this.start();
		}
		
		@Override
		public void onFinish() {
			running = false;
			btTakeVerificationCode.setEnabled(true);
			btTakeVerificationCode.setText("重新获取");
		}
		
	}
	
	@Override
	public void setVerificationCode(String code) {
		// The presenter can deliver a code before initViews has assigned this field, hence the
		// null check.
		if (etVerificationCode != null) {
			etVerificationCode.setText(code);
		}
	}
}

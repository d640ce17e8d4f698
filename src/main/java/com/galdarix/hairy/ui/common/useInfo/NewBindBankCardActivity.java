/*
 * Screen that collects cardholder, card number, bank phone and SMS code, then binds the card
 * through HRApi. When the card field loses focus, a card-bin lookup stores the bank code and name.
 * Tapping tvTake sends the SMS, after a bank-support check in fund-open-account mode. A successful
 * SMS reply is kept in curQuickPaySMSBodyModel and starts the countdown. btNext needs that reply
 * before bindQuickBankCard picks one of two bind endpoints and passes control to
 * GodLogicHolyCrap.runGod. The SMS observer registered in onCreate fills the code field and is
 * unregistered in onDestroy.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.AgreementResponseModel;
import com.galdarix.hairy.model.BindQuickPayBankResponseModel;
import com.galdarix.hairy.model.CardBinResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.QueryYmBankValitionModel;
import com.galdarix.hairy.model.QuickPaySMSBodyModel;
import com.galdarix.hairy.model.QuickPaySMSResponseModel;
import com.galdarix.hairy.model.SingBindCardResquest;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.ui.common.AccountStatusCheck;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.ui.common.XieyiDialogFragmentH5;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.util.AddSpaceTextWatcher;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.ImageUtils;
import com.galdarix.hairy.util.TimeCount;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.util.sms.SmsObserver;
import com.galdarix.hairy.util.sms.SmsResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡
 */
public class NewBindBankCardActivity extends BaseActivity implements
		SmsResponseCallback, View.OnClickListener {

	/**
	 * Countdown on tvTake (60000 ms, 1000 ms ticks), started only after a successful SMS send;
	 * while it runs the text watcher keeps tvTake disabled, and onDestroy cancels it.
	 */
	TimeCount timeCount;

	private EditText etCardholder, etCardNb, etPhoneNumber, etVerifyCode;
	ImageView ivBankCardHint;

	private TextView tvTake, tvAgreement, tvHint;

	private Button btNext;

	/**
	 * Delivers incoming SMS text to onCallbackSmsContent; it is registered in onCreate and must be
	 * unregistered in onDestroy.
	 */
	private SmsObserver mObserver;
	/**
	 * Formats the card-number field with spaces; every request reads the number through
	 * getTextNotSpace so the spaces never reach the server.
	 */
	private AddSpaceTextWatcher asEditText;
	/**
	 * Set only by a status-0 SMS reply; while it is null btNext refuses to bind, and its
	 * fundsChannel and instOrderNo are copied into the bind request.
	 */
	QuickPaySMSBodyModel curQuickPaySMSBodyModel;

	/**
	 * Sent with the SMS request; taken from the intent, with "1" as the fallback; "0" together
	 * with isRegisterBindCard selects the bindQuickPayBank endpoint.
	 */
	private String singType = "1";

	private boolean isRegisterBindCard = false; // 是否注册绑卡
	HRToast toast;

	/** 卡bin */
	String tempBankCode;
	/**
	 * Filled by a successful card-bin lookup and reset to "" on failure; it forms the second
	 * agreement title in initXieyi.
	 */
	String bankName = "";

	/**
	 * Read from the intent only in register mode and forwarded to runGod by both the skip button
	 * and a register-mode bind.
	 */
	String token;
	String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Registered before the layout is set, so the unregister in onDestroy must balance this
		// call.
		mObserver = new SmsObserver(this, this);
		mObserver.registerSMSObserver();
		setContentView(R.layout.hr_activity_bind_bankcard);
		// toast
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.hr_success_dialog_layout, null);
		// Shown only after a register-mode bind succeeds.
		toast = Utils.CreateHRToast(this, dialogView, "绑定成功", false);
		this.initView();
	}

	private void initView() {
		HRTitleView titleView = (HRTitleView) findViewById(R.id.title_view);
		tvAgreement = (TextView) findViewById(R.id.tvAgreement);
		tvAgreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initXieyi();

			}
		});

		etCardholder = (EditText) findViewById(R.id.etCardholder);
		etCardNb = (EditText) findViewById(R.id.etBankCardNumber);
		etCardNb.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean isFocu) {
				// 失去焦点的时候.请求。
				if (!isFocu) {
					// The lookup runs on focus loss rather than per keystroke, and gets the digits
					// without spaces.
					checkBin(asEditText.getTextNotSpace());
				}
			}
		});
		etPhoneNumber = (EditText) findViewById(R.id.etPhone);
		etVerifyCode = (EditText) findViewById(R.id.etVerificationCode);

		tvTake = (TextView) findViewById(R.id.tvTake);
		btNext = (Button) findViewById(R.id.btnNext);

		tvTake.setOnClickListener(this);
		btNext.setOnClickListener(this);

		ivBankCardHint = (ImageView) findViewById(R.id.ivBankCardHint);
		ivBankCardHint.setOnClickListener(this);

		// One watcher on all four fields, so any edit re-evaluates which buttons are enabled.
		etCardholder.addTextChangedListener(textWatcher);

		etCardNb.addTextChangedListener(textWatcher);

		etPhoneNumber.addTextChangedListener(textWatcher);
		etVerifyCode.addTextChangedListener(textWatcher);

		asEditText = new AddSpaceTextWatcher(etCardNb, 4 * 12);
		asEditText.setSpaceType(AddSpaceTextWatcher.SpaceType.bankCardNumberType);


		tvHint = (TextView) findViewById(R.id.tvHint);
		if (GodLogicHolyCrap.getInstance().godLogic != null
				&& GodLogicHolyCrap.getInstance().godLogic
						.equals(GodLogicHolyCrap.GodLogic.FUND_OPEN_ACCOUNT)) {
			tvHint.setText(Html
					.fromHtml("<font color='#abacaf' size ='12'>请完善</font>"
							+ "<font color='#868b90' size ='12'>基金专用银行卡</font>"
							+ "<font color='#868b90' size ='12'>信息(仅支持储蓄卡)</font>"));
		} else {
			tvHint.setText("为了方便投资,请完善银行卡信息(仅支持储蓄卡)");
		}

		Intent intent = this.getIntent();
		if (intent != null) {
			account = getIntent().getStringExtra("account");
			 // Account falls back to the stored user entity, then to "" when there is none, so it
			 // is never null when put into the runGod maps.
			 if(TextUtils.isEmpty(account)){
				 GetAccountInfoBodyModel model = HRDBManager.shareManager().getUserEntity();
				  account =  model == null ? "" : model.account;				
			 }
			// An absent or empty extra falls back to "1", so register-mode binding only happens
			// when the caller passes "0" explicitly.
			this.singType = intent.getStringExtra("singType");
			if (TextUtils.isEmpty(singType))
				singType = "1";
			this.isRegisterBindCard = getIntent().getBooleanExtra(
					"isRegisterBindCard", false);
			String realName = intent.getStringExtra("realName");
			// Real name is looked up in order: intent extra, stored user entity, then the
			// "realname" preference.
			if (com.framework.util.StringUtils.isEmpty(realName)) {
				GetAccountInfoBodyModel	dd = HRDBManager.shareManager()
						.getUserEntity();
				if (dd != null) {
					realName = dd.realName;
				}
			}
			if (StringUtils.isEmpty(realName)) {
				realName = HRPreferencesHelper.getInstance().getString(
						"realname");
			}
			// A known name locks the cardholder field and moves focus to the card number, which
			// means the first focus loss there triggers checkBin.
			if (!TextUtils.isEmpty(realName)) {
				etCardholder.setText(realName);
				etCardholder.setEnabled(false);
				etCardNb.setFocusable(true);
				etCardNb.setFocusableInTouchMode(true);
				etCardNb.requestFocus();

			}
			// In register mode the right title button skips binding and goes on through runGod
			// with token, account and isVisibleBack false; the left button drawable is cleared and
			// back is blocked elsewhere.
			if (isRegisterBindCard) {
				token = intent.getStringExtra("token");
				titleView
						.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {

							@Override
							public void onRBtnClick(View v) {
								Utils.toEvent(mthis, "register_006");
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("token", token);
								map.put("account", account);
								map.put("isVisibleBack",false);

								GodLogicHolyCrap.getInstance().runGod(mthis, map);
								finish();
							}
						});
				titleView.setLeftBtnDrawable(0);
			} else {
				titleView.setRightBtnText("");
			}
		}

		// Created after setText on the cardholder has already fired the watcher, which is why the
		// watcher null-checks timeCount.
		timeCount = new TimeCount(tvTake, etPhoneNumber, 60000, 1000);
	}

	/** 查看协议 */
	private void initXieyi() {
		// Without a bank code from a successful checkBin, the agreement link does nothing.
		if (StringUtils.isEmpty(tempBankCode)) {
			return;
		}
		HRApi.fund_agreement(mthis, tempBankCode, new OnGetBinListener() {
			@Override
			public void onGetFinish(String bt) {
				AgreementResponseModel responseModel = JsonUtil.fromJson(bt,
						new AgreementResponseTypeReference());
				if (null != responseModel
						&& responseModel.status == 0) {
					if (null != responseModel.body) {
						String kjt = StringUtils
								.isEmptyCheck(responseModel.body.kjtAgreementUrl);
						String qita = StringUtils
								.isEmptyCheck(responseModel.body.bankAgreementUrl);
						// The dialog opens only when at least one of the two agreement URLs is
						// non-empty.
						if (StringUtils.isEmpty(kjt)
								&& StringUtils.isEmpty(qita)) {
							return;
						}

						// Both entries are always added, even when one URL is empty; the second
						// title joins bankName with a fixed suffix.
						XieyiDialogFragmentH5 xf = new XieyiDialogFragmentH5();
						xf.addValues("type1", kjt);
						xf.addValues("type2", qita);
						xf.addValues("title1", "快捷通服务协议");
						xf.addValues("title2", bankName + "服务协议");
						xf.commitAddValues();
						xf.showAllowingStateLoss(mthis);
					}
				}
			}

			@Override
			public void onGet(int total) {
			}

			@Override
			public void onGetBinError(String str) {
			}
		});
	}

	/** 获取卡bin 输入框焦点失去才去请求 */
	private void checkBin(String accountNumber) {
		// An empty number skips the request, so leaving a blank field does not clear a previous
		// result.
		if (StringUtils.isEmpty(accountNumber)) {
			return;
		}
		HRApi.getCardBin(mthis, accountNumber, "2", new OnGetBinListener() {

			@Override
			public void onGetFinish(String bt) {
				CardBinResponseModel gm = JsonUtil.fromJson(bt,
						new CardBinResponseTypeReference());
				if (null != gm) {
					// On success the bank icon is looked up by a resource name equal to bankCode;
					// on failure the code is cleared so tvTake in fund mode stops with the
					// unsupported-card tip.
					if (gm.status == 0) {
						tempBankCode = gm.body.bankCode;
						bankName = gm.body.bankName;
						int dateIconId = ImageUtils.getResIDByName(mthis,
								gm.body.bankCode);
						ivBankCardHint.setBackgroundResource(dateIconId);
					} else {
						tempBankCode = null;
						bankName = "";
						ivBankCardHint
								.setBackgroundResource(R.drawable.btn_bank_point);
						Util.showTip(mthis,"提示不支持该银行卡");
					}
				}
			}

			@Override
			public void onGet(int total) {
			}

			@Override
			public void onGetBinError(String str) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		switch (viewId) {
		case R.id.btnNext:
			// The SMS reply must be present, since bindQuickBankCard dereferences it without a
			// check.
			if (curQuickPaySMSBodyModel == null) {
				Util.showTip(mthis, "请输入正确的验证码", Toast.LENGTH_SHORT);
				return;
			}
			Utils.toEvent(mthis, "register_009");
			bindQuickBankCard();
			break;
		case R.id.ivBankCardHint:
			Utils.toEvent(mthis, "register_008");
			Utils.toAboutFund(mthis, "supportbank");
			break;

		case R.id.tvTake:
			Utils.toEvent(mthis, "register_007");

			// In fund-open-account mode the SMS is sent only after queryYmBankValition confirms
			// the bank; this needs a bank code from checkBin.
			if (GodLogicHolyCrap.getInstance().godLogic != null
					&& GodLogicHolyCrap.getInstance().godLogic
							.equals(GodLogicHolyCrap.GodLogic.FUND_OPEN_ACCOUNT)) {
				if (tempBankCode == null) {
					Util.showTip(mthis, "提示不支持该银行卡");
					return;
				}
				queryYmBankValition(tempBankCode);
			} else {
				sendSMS();
			}
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Both status checks are told onPass(0) on every back press, including the register-mode
		// case where the activity stays open.
		AccountStatusCheck.onPass(0);
		FundAccountStatusCheck.onPass(0);
		// 注册绑卡时屏蔽返回
		if (!isRegisterBindCard) {
			super.onBackPressed();
		}
	}

	final void sendSMS() {
		// Card digits without spaces; the phone is sent as typed.
		final String accountNumber = asEditText.getTextNotSpace();
		String phoneNumber = etPhoneNumber.getText().toString();
		HRApi.sendSignSms(this, phoneNumber, accountNumber, singType,
				new OnGetBinListener() {

					@Override
					public void onGetFinish(String bt) {

						QuickPaySMSResponseModel responseModel = JsonUtil
								.fromJson(bt, new QuickPaySmsResponseTypeReference());
						if (responseModel == null) {
							return;
						}
						// Success keeps the reply body for the later bind and starts the
						// countdown; any other status shows the server message.
						if (responseModel.status == 0) {
							curQuickPaySMSBodyModel = responseModel.body;
							timeCount.toStart();
						} else if (responseModel.status != 0) {
							Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);
						}
					}

					@Override
					public void onGetBinError(String str) {
						Util.showTip(mthis, str, Toast.LENGTH_SHORT);
					}

					@Override
					public void onGet(int total) {

					}
				});

	}

	/**
	 * Builds the bind request from the four fields plus the stored SMS reply;
	 * curQuickPaySMSBodyModel must be non-null, which onClick ensures.
	 */
	private void bindQuickBankCard() {
		String accountNumberNotSpace = asEditText.getTextNotSpace();
		SingBindCardResquest request = new SingBindCardResquest();
		request.cardNumber = accountNumberNotSpace;
		request.cardHolder = etCardholder.getText().toString();
		request.bankPhone = etPhoneNumber.getText().toString();
		request.smsCode = etVerifyCode.getText().toString();
		request.fundsChannel = curQuickPaySMSBodyModel.fundsChannel;
		request.instOrderNo = curQuickPaySMSBodyModel.instOrderNo;

		request.isSign = "0";
		// Only register mode with singType "0" uses bindQuickPayBank; every other combination goes
		// to singleBindQuickPayBank.
		if ("0".equals(singType) && isRegisterBindCard) {
			HRApi.bindQuickPayBank(mthis, request, new OnGetBinListener() {

				@Override
				public void onGetFinish(String bt) {
					BindQuickPayBankResponseModel responseModel = JsonUtil
							.fromJson(bt, new BindQuickPayBankTypeReference());
					if (responseModel == null) {
						return;
					}
					if (responseModel.status == 0) {
						// After a register bind succeeds: show the toast, record the card,
						// continue runGod with token and account, then close.
						toast.show();
						GodLogicHolyCrap.getInstance().insertCard();
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("token", token);
						map.put("account", account);
						map.put("isVisibleBack",false);

						GodLogicHolyCrap.getInstance().runGod(mthis, map);
						finish();
					} else if (responseModel.status != 0) {
						Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);
					}
				}

				@Override
				public void onGetBinError(String str) {
					Util.showTip(mthis, str, Toast.LENGTH_SHORT);
				}

				@Override
				public void onGet(int total) {
				}
			});
		} else {
			HRApi.singleBindQuickPayBank(this, request, new OnGetBinListener() {

				@Override
				public void onGetFinish(String bt) {
					BindQuickPayBankResponseModel responseModel = JsonUtil
							.fromJson(bt,
									new SingleBindQuickPayBankTypeReference());
					if (responseModel == null) {
						return;
					}
					if (responseModel.status == 0) {
						// In fund-open-account mode a fund card is recorded and runGod gets a null
						// map; otherwise a regular card is recorded and the new bankcardId is
						// passed on.
						if (GodLogicHolyCrap.getInstance().godLogic != null
								&& GodLogicHolyCrap.getInstance().godLogic
										.equals(GodLogicHolyCrap.GodLogic.FUND_OPEN_ACCOUNT)) {
							GodLogicHolyCrap.getInstance().insertFundCard();
							GodLogicHolyCrap.getInstance().runGod(mthis, null);

						} else {
							GodLogicHolyCrap.getInstance().insertCard();
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("bankcardId", responseModel.body.bankcardId);
							GodLogicHolyCrap.getInstance().runGod(mthis, map);
						}
						// Reached only on status 0; a failure keeps the screen open with the
						// message shown.
						finish();

					} else if (responseModel.status != 0) {
						Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);
					}
				}

				@Override
				public void onGetBinError(String str) {
					Util.showTip(mthis, str, Toast.LENGTH_SHORT);
				}

				@Override
				public void onGet(int total) {
				}
			});
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The countdown is cancelled and the observer unregistered so neither calls back into a
		// destroyed activity.
		if (timeCount != null) {
			timeCount.cancel();
		}
		if (mObserver != null)
			mObserver.unregisterSMSObserver();
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// tvTake needs phone, holder and card filled and no countdown running; for example,
			// during the 60-second countdown, typing still leaves it disabled.
			if ((!TextUtils.isEmpty(etPhoneNumber.getText()))
					&& (!TextUtils.isEmpty(etCardholder.getText()))
					&& (!TextUtils.isEmpty(etCardNb.getText()))
					&& null != timeCount && !timeCount.isRuning()) {
				tvTake.setEnabled(true);
			} else {
				tvTake.setEnabled(false);
			}

			// btNext only needs all four fields non-empty; whether an SMS reply exists is checked
			// when it is tapped.
			if ((!TextUtils.isEmpty(etPhoneNumber.getText()))
					&& (!TextUtils.isEmpty(etCardholder.getText()))
					&& (!TextUtils.isEmpty(etCardNb.getText()))
					&& (!TextUtils.isEmpty(etVerifyCode.getText()))) {
				btNext.setEnabled(true);
			} else {
				btNext.setEnabled(false);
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

	// 短信回调的验证码
	@Override
	public void onCallbackSmsContent(String smsContent) {
		// The whole callback text is written into the code field, which also fires the watcher and
		// can enable btNext.
		if (etVerifyCode != null) {
			etVerifyCode.setText(smsContent);
		}
	}

	private void queryYmBankValition(final String bankcode) {
		HRApi.queryYmBankValition(mthis, bankcode, new OnGetBinListener() {

			@Override
			public void onGetFinish(String bt) {
				QueryYmBankValitionModel qy = JsonUtil.fromJson(bt,
						new QueryYmBankValitionTypeReference());
				if (null != qy) {
					// A supported bank sets the icon from the code and sends the SMS; any other
					// reply resets the icon and shows the tip without sending.
					if (qy.status == 0 && qy.body.supported) {
						int dateIconId = ImageUtils.getResIDByName(mthis,
								bankcode);
						ivBankCardHint.setBackgroundResource(dateIconId);
						sendSMS();
					} else {
						ivBankCardHint
								.setBackgroundResource(R.drawable.btn_bank_point);
						Util.showTip(mthis,"提示不支持该银行卡");
					}
				}
			}

			@Override
			public void onGet(int total) {
			}

			@Override
			public void onGetBinError(String str) {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In register mode the first back press is consumed here, so the screen cannot be left
		// with the back key; repeats and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isRegisterBindCard) {
				return true;

			}
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
}

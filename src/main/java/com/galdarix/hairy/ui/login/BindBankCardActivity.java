/*
 * Collects a debit card number, cardholder name, bank phone and SMS code, then binds the card
 * through HRApi, either during registration or as a standalone bind. When the card-number field
 * loses focus, a card BIN lookup records the bank code and shows the bank icon. The code button
 * sends the signing SMS directly, or first checks the bank through queryYmBankValition when a
 * fund-account callback is set. A successful SMS stores the server's order data in
 * curQuickPaySMSBodyModel, which the Next button requires before bindQuickBankCard builds its
 * request. A registration bind continues to pay-password setup, any other bind returns the card id
 * as the activity result, and an SmsObserver can fill in the code field.
 */
package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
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
import com.framework.widget.HRTitleView.OnRightBtnClickListener;
import com.galdarix.hairy.R;
import com.galdarix.hairy.datacenter.UserData;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.AgreementResponseModel;
import com.galdarix.hairy.model.BindQuickPayBankResponseModel;
import com.galdarix.hairy.model.CardBinResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.model.QueryYmBankValitionModel;
import com.galdarix.hairy.model.QuickPaySMSBodyModel;
import com.galdarix.hairy.model.QuickPaySMSResponseModel;
import com.galdarix.hairy.model.SingBindCardResquest;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.common.AccountStatusCheck;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.ui.common.XieyiDialogFragmentH5;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.util.AddSpaceTextWatcher;
import com.galdarix.hairy.util.AddSpaceTextWatcher.SpaceType;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.ImageUtils;
import com.galdarix.hairy.util.TimeCount;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.util.sms.SmsObserver;
import com.galdarix.hairy.util.sms.SmsResponseCallback;

import org.codehaus.jackson.type.TypeReference;

/**
 * 绑定银行卡
 * 
 * 
 */
public class BindBankCardActivity extends BaseActivity implements
		SmsResponseCallback, OnClickListener {

	private TextView tvAgreement;
	private EditText etCardNb;
	private EditText etCardholder;
	private EditText etPhoneNumber;
	private EditText etVerifyCode;
	private TextView tvTake;
	private Button btNext;
	/**
	 * Registered in onCreate and unregistered in onDestroy; incoming codes arrive through
	 * onCallbackSmsContent.
	 */
	private SmsObserver mObserver;
	private TextView tvHint;

	/**
	 * true:银行卡注册 --- false：绑定银行卡
	 */
	boolean isRegisterBindCard;
	/**
	 * Login account forwarded to pay-password setup; falls back to the stored user entity, or ""
	 * when none exists.
	 */
	String account;
	/**
	 * Read from the intent only in the register flow, where it is forwarded to
	 * SettingPayPwdActivity.
	 */
	String token;
	/**
	 * Null until sendSMS gets status 0; its fundsChannel and instOrderNo go into the bind request,
	 * so Next refuses to bind while it is null.
	 */
	QuickPaySMSBodyModel curQuickPaySMSBodyModel;
	HRToast toast;

	private AddSpaceTextWatcher asEditText;
	/**
	 * Replaced in initView by the intent extra, which is null when the extra is absent;
	 * bindQuickBankCard only compares it against "1".
	 */
	private String singType = "0";

	ImageView ivBankCardHint;
	/**
	 * Bank code from the last successful BIN lookup, or "" after a failed or rejected one; it
	 * feeds both the agreement request and the fund-flow bank check.
	 */
	String tempBankCode = "";
	String bankName ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the layout exists, which is why onCallbackSmsContent checks
		// etVerifyCode for null.
		mObserver = new SmsObserver(this, this);
		mObserver.registerSMSObserver();
		setContentView(R.layout.hr_activity_bind_bankcard);
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.hr_success_dialog_layout, null);
		// Success toast shown when a bind succeeds.
		toast = Utils.CreateHRToast(this, dialogView, "绑定成功", false);
		initView();
	}

	private void initView() {

		final HRTitleView titleView = (HRTitleView) findViewById(R.id.title_view);
		tvAgreement = (TextView) findViewById(R.id.tvAgreement);
		tvAgreement.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 快捷支付服务协议
				initXieyi();
			}
		});
		etCardholder = (EditText) findViewById(R.id.etCardholder);
		etCardNb = (EditText) findViewById(R.id.etBankCardNumber);
		etCardNb.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// An empty number is ignored by checkBin, so leaving a blank field sends no
				// request.
				if(!hasFocus){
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
		// All four fields share one watcher, which recomputes both button states on every change.
		etCardholder.addTextChangedListener(textWatcher);
		etCardNb.addTextChangedListener(textWatcher);
		etPhoneNumber.addTextChangedListener(textWatcher);
		etVerifyCode.addTextChangedListener(textWatcher);

		// Added after the shared watcher; it formats the card number with spaces of the bank-card
		// type.
		asEditText = new AddSpaceTextWatcher(etCardNb, 48);
		asEditText.setSpaceType(SpaceType.bankCardNumberType);

		tvHint = (TextView) findViewById(R.id.tvHint);

		// A non-null fund callback marks the fund-account flow; the same check in onClick adds a
		// bank check before the SMS.
		if (FundAccountStatusCheck.getCallback() != null) {
			tvHint.setText(Html
					.fromHtml("<font color='#abacaf' size ='12'>请完善</font>" +
							"<font color='#868b90' size ='12'>基金专用银行卡</font><font color='#868b90' size ='12'>信息(仅支持储蓄卡)</font>"));
		}else{
			tvHint.setText("为了方便投资,请完善银行卡信息(仅支持储蓄卡)");
		}

		Intent intent = getIntent();
		if (intent != null) {
			account = getIntent().getStringExtra("account");
			// An empty or missing extra falls back to the stored user entity, and to "" if there
			// is none.
			if (TextUtils.isEmpty((account))) {
				GetAccountInfoBodyModel accountInfo = HRDBManager
						.shareManager().getUserEntity();
				account = accountInfo == null ? "" : accountInfo.account;
			}
			singType = intent.getStringExtra("singType");
			isRegisterBindCard = intent.getBooleanExtra("isRegisterBindCard",
					false);
			String realName = intent.getStringExtra("realName");
			// Name sources are tried in order: intent extra, stored user entity, then the
			// "realname" preference.
			if (StringUtils.isEmpty(realName)) {
				GetAccountInfoBodyModel dd = HRDBManager.shareManager()
						.getUserEntity();
				if (dd != null) {
					realName = dd.realName;
				}
			}
			if (StringUtils.isEmpty(realName)) {
				realName = HRPreferencesHelper.getInstance().getString(
						"realname");
			}
			// A known name locks the cardholder field and moves focus to the card number. This
			// setText also fires textWatcher before timeCount exists, so the code button stays
			// disabled at that point.
			if (!TextUtils.isEmpty(realName)) {
				etCardholder.setText(realName);
				etCardholder.setEnabled(false);
				etCardNb.setFocusable(true);
				etCardNb.setFocusableInTouchMode(true);
				etCardNb.requestFocus();
			}
			// In the register flow the right title button skips binding and goes straight to
			// pay-password setup. Back presses are consumed there, so the screen is left only by
			// skipping or by a successful bind.
			if (isRegisterBindCard) {

				token = intent.getStringExtra("token");

				titleView
						.setOnRightBtnClickListener(new OnRightBtnClickListener() {

							@Override
							public void onRBtnClick(View v) {

								Utils.toEvent(mthis, "register_006");
								Intent intent = new Intent(
										BindBankCardActivity.this,
										SettingPayPwdActivity.class);
								intent.putExtra("token", token);
								intent.putExtra("account", account);
								intent.putExtra("isVisibleBack", false);
								startActivity(intent);
								finish();

							}
						});
				titleView.setLeftBtnDrawable(0);
			} else {
				// Outside registration the right title button gets empty text.
				titleView.setRightBtnText("");
			}
		}
		// Countdown of 60000 ms in 1000 ms steps, started by sendSMS on success. It is created
		// last, which is why textWatcher tolerates a null timeCount.
		timeCount = new TimeCount(tvTake, etPhoneNumber, 60000L, 1000L);
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// The code button needs phone, name and card number, and no running countdown. With
			// all three filled but a countdown running, it stays disabled.
			if (!TextUtils.isEmpty(etPhoneNumber.getText())
					&& !TextUtils.isEmpty(etCardholder.getText())
					&& !TextUtils.isEmpty(etCardNb.getText())
					&& timeCount != null && !timeCount.isRuning()) {
				tvTake.setEnabled(true);
			} else {
				tvTake.setEnabled(false);
			}
			// Next additionally needs the verification code. It does not check that an SMS was
			// sent; onClick checks that instead.
			if (!TextUtils.isEmpty(etPhoneNumber.getText())
					&& !TextUtils.isEmpty(etCardholder.getText())
					&& !TextUtils.isEmpty(etCardNb.getText())
					&& !TextUtils.isEmpty(etVerifyCode.getText())) {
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

	/**
	 * 快捷支付服务协议、银行服务协议
	 */
	private void initXieyi() {

		// Uses tempBankCode as it stands, which is "" if no BIN lookup has succeeded yet. Errors
		// are ignored, so a failed request shows nothing.
		HRApi.fund_agreement(mthis,tempBankCode, new OnGetBinListener() {
			
			@Override
			public void onGetFinish(String result) {

				AgreementResponseModel responseModel = JsonUtil.fromJson(
						result, new TypeReference<AgreementResponseModel>() {
						});
				if (responseModel != null && responseModel.status == 0
						&& responseModel.body != null) {
					String kjt = StringUtils
							.isEmptyCheck(responseModel.body.kjtAgreementUrl);
					String qita = StringUtils
							.isEmptyCheck(responseModel.body.bankAgreementUrl);
					// The dialog opens when at least one of the two agreement URLs is present;
					// both URL and title pairs are passed either way.
					if (!StringUtils.isEmpty(kjt)
							|| !StringUtils.isEmpty(qita)) {
						XieyiDialogFragmentH5 xf = new XieyiDialogFragmentH5();
						xf.addValues("type1", kjt);
						xf.addValues("type2", qita);
						xf.addValues("title1", "快捷支付服务协议");
						xf.addValues("title2", "银行服务协议");
						xf.commitAddValues();
						xf.showAllowingStateLoss(mthis);
					}
				}
			}
			
			@Override
			public void onGetBinError(String msg) {
				
			}
			
			@Override
			public void onGet(int data) {
				
			}
		});
			
		
	}

	private void checkBin(String cardbin) {
		// On onGetBinError the bank fields are cleared, but the icon and tip are left as they
		// were.
		if (!StringUtils.isEmpty(cardbin)) {

			HRApi.getCardBin(mthis, cardbin, "2",
					new OnGetBinListener() {

						@Override
						public void onGetBinError(String msg) {
							// 请求失败
							tempBankCode = "";
							bankName = "";
						}

						@Override
						public void onGetFinish(String result) {
							// 请求成功
							CardBinResponseModel gm = JsonUtil.fromJson(
									result,
									new TypeReference<CardBinResponseModel>() {
									});
							// A reply that fails to parse changes nothing.
							if (gm != null) {
								if (gm.status == 0) {
									// Set only on status 0. A non-zero status clears any bank code
									// and name from an earlier lookup.
									tempBankCode = gm.body.bankCode;
								    bankName = gm.body.bankName;
									int dateIconId = ImageUtils
											.getResIDByName(mthis,
													gm.body.bankCode);
									ivBankCardHint
											.setBackgroundResource(dateIconId);
								} else {
									tempBankCode = "";
									bankName = "";
									ivBankCardHint
											.setBackgroundResource(R.drawable.btn_bank_point);
									Util.showTip(mthis, "提示不支持该银行卡");
								}
							}
						}

						@Override
						public void onGet(int data) {

						}
					});
		}
	}

	TimeCount timeCount;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnNext:
			// Null means no signing SMS has succeeded yet, so the bind request would lack its
			// order data.
			if (curQuickPaySMSBodyModel == null) {
				Util.showTip(mthis, "请输入正确的验证码", Toast.LENGTH_SHORT);
				return;
			}

			Utils.toEvent(mthis, "register_009");
			bindQuickBankCard();
			break;
		case R.id.tvTake:

			Utils.toEvent(mthis, "register_007");

			// Without braces, the first else pairs with the inner empty check and the second else
			// with the outer fund-callback check. In the fund flow the bank is verified before any
			// SMS is sent. Otherwise the SMS is sent directly.
			if (FundAccountStatusCheck.getCallback() != null)
				if(!StringUtils.isEmpty(tempBankCode)){
					queryYmBankValition(tempBankCode);
				}else{
					Util.showTip(mthis, "提示不支持该银行卡");
				}
			else
			sendSMS();
			break;
		// Opens the supported-bank page under the "supportbank" key.
		case R.id.ivBankCardHint:
			Utils.toEvent(mthis, "register_008");
			Utils.toAboutFund(mthis, "supportbank");
			
			break;
		}
	}

	@Override
	public void onBackPressed() {

		// Both status checks receive 0 on any back press; successful binds report -1 instead.
		AccountStatusCheck.onPass(0);
		FundAccountStatusCheck.onPass(0);
		// In the register flow the press is swallowed and the screen stays.
		if (!isRegisterBindCard) {
			super.onBackPressed();
		}
	}

	final void sendSMS() {

		// The card number is sent without its formatting spaces; the phone is sent as typed.
		String cardNumber = asEditText.getTextNotSpace();
		String bankPhone = etPhoneNumber.getText().toString();

		HRApi.sendSignSms(this, bankPhone, cardNumber, singType,
				new OnGetBinListener() {

					@Override
					public void onGetBinError(String msg) {

						Util.showTip(mthis, msg, Toast.LENGTH_SHORT);
					}

					@Override
					public void onGetFinish(String result) {

						QuickPaySMSResponseModel responseModel = JsonUtil
								.fromJson(result,
										new TypeReference<QuickPaySMSResponseModel>() {
										});
						// Status 0 stores the body for the bind step and starts the countdown.
						// Other statuses show the server message, and an unparsable reply is
						// silent.
						if (responseModel != null
								&& responseModel.status == 0) {
							curQuickPaySMSBodyModel = responseModel.body;
							timeCount.toStart();
						} else if (responseModel != null && responseModel.status != 0) {
							Util.showTip(mthis,responseModel.message, Toast.LENGTH_SHORT);
						}
					}

					@Override
					public void onGet(int data) {
						
					}
				});
	}

	private void bindQuickBankCard() {

		// isSign is fixed at "0" here; holder, phone and code come straight from the fields.
		SingBindCardResquest request = new SingBindCardResquest();
		request.cardNumber = asEditText.getTextNotSpace();
		request.cardHolder = etCardholder.getText().toString();
		request.bankPhone = etPhoneNumber.getText().toString();
		request.smsCode = etVerifyCode.getText().toString();
		request.fundsChannel = curQuickPaySMSBodyModel.fundsChannel;
		request.instOrderNo = curQuickPaySMSBodyModel.instOrderNo;
		request.isSign = "0";

		// Only a non-register call with singType "1" uses singleBindQuickPayBank. A null or other
		// singType, or any register flow, uses bindQuickPayBank.
		if ("1".equals(singType) && !isRegisterBindCard) {
			HRApi.singleBindQuickPayBank(
					BindBankCardActivity.this,
					request,
							new OnGetBinListener() {

								@Override
								public void onGetBinError(String msg) {
									Util.showTip(mthis, msg, Toast.LENGTH_SHORT);
								}

								@Override
								public void onGetFinish(String result) {

									BindQuickPayBankResponseModel responseModel = JsonUtil
											.fromJson(result,
													new TypeReference<BindQuickPayBankResponseModel>() {
													});
									// On success both status checks receive -1, and the result
									// carries bankcardId when the body is present.
									if (responseModel != null
											&& responseModel.status == 0) {
										toast.show();
										AccountStatusCheck.onPass(-1);
										FundAccountStatusCheck.onPass(-1);
										Intent intentResult = new Intent();
										if (responseModel.body != null)
											intentResult.putExtra("bankcardId",
													responseModel.body.bankcardId);
										setResult(Activity.RESULT_OK,
												intentResult);
										finish();
									} else if (responseModel != null && responseModel.status != 0) {
										Util.showTip(mthis,responseModel.message, Toast.LENGTH_SHORT);
									}
								}

								@Override
								public void onGet(int data) {
									
								}
					});
		} else {
			HRApi.bindQuickPayBank(BindBankCardActivity.this,
					request, new OnGetBinListener() {

								@Override
								public void onGetBinError(String msg) {

									Util.showTip(mthis, msg, Toast.LENGTH_SHORT);
								}

								@Override
								public void onGetFinish(String result) {

									BindQuickPayBankResponseModel responseModel = JsonUtil
											.fromJson(result,
													new TypeReference<BindQuickPayBankResponseModel>() {
													});
									if (responseModel != null
											&& responseModel.status == 0) {
										toast.show();
										// 成功回调
										if (isRegisterBindCard) {

											Intent intent = new Intent(
													BindBankCardActivity.this,
													SettingPayPwdActivity.class);
											intent.putExtra("token", token);
											intent.putExtra("isVisibleBack",
													false);
											intent.putExtra("account", account);
											startActivity(intent);
											finish();
										} else {
											Intent intentResult = new Intent();
											intentResult.putExtra("bankcardId",
													responseModel.body.bankcardId);
											setResult(Activity.RESULT_OK,
													intentResult);
											finish();
										}
									} else if (responseModel != null && responseModel.status != 0) {
										Util.showTip(mthis,responseModel.message, Toast.LENGTH_SHORT);
									}
								}

								@Override
								public void onGet(int data) {
									
								}
					});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes what onCreate and initView started: the countdown and the SMS observer
		// registration.
		if (timeCount != null) {
			timeCount.cancel();
		}
		if (mObserver != null) {
			mObserver.unregisterSMSObserver();
		}
	}

	@Override
	public void onCallbackSmsContent(String code) {

		if (etVerifyCode != null) {
			etVerifyCode.setText(code);
		}
	}

	private void queryYmBankValition(final String bankcode){
		HRApi.queryYmBankValition(mthis, bankcode, new OnGetBinListener() {
			
			@Override
			public void onGetFinish(String result) {
				QueryYmBankValitionModel qy = JsonUtil.fromJson(result, new TypeReference<QueryYmBankValitionModel>() {
				});
				
				if(qy != null){
					// Only a status-0 reply with supported true sets the bank icon and sends the
					// SMS. Anything else resets the icon and shows the unsupported-card tip; a
					// null parse does nothing.
					if(qy.status == 0 && qy.body.supported){
						int dateIconId = ImageUtils
								.getResIDByName(mthis, bankcode);
						ivBankCardHint.setBackgroundResource(dateIconId);
						
						sendSMS();
					}else{
						ivBankCardHint
								.setBackgroundResource(R.drawable.btn_bank_point);
						Util.showTip(mthis, "提示不支持该银行卡");
					}
				}
			}
			
			@Override
			public void onGetBinError(String msg) {
				Util.showTip(mthis, msg, Toast.LENGTH_SHORT);
			}
			
			@Override
			public void onGet(int data) {
				
			}
		});
			
	}
	
	
	/**
	 * Refreshes the stored and in-memory user from queryUserInfo, then acts on intentFlag: 1 and 3
	 * return bankcardId as the result, 2 continues to pay-password setup, and any other value only
	 * refreshes.
	 */
	private void toUpDataUserInfo(
			final BindQuickPayBankResponseModel responseModel,
			final int intentFlag) {
		HRApi.queryUserInfo(mthis, null,
				HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {

					@Override
					public void onGetFinish(String result) {
						GetAccountInfoResponseModel gr = JsonUtil.fromJson(result, new TypeReference<GetAccountInfoResponseModel>() {
						});
						// A failed request or non-zero status leaves the screen open.
						if (gr != null && gr.status == 0 ) {
							HRDBManager.shareManager().saveUserEntity(gr.body);
							// 成功回调
							UserData.initUser(gr.body);
							if (intentFlag == 1) {
								Intent intentResult = new Intent();
								if (responseModel.body != null)
									intentResult.putExtra("bankcardId",
											responseModel.body.bankcardId);
								setResult(Activity.RESULT_OK,
										intentResult);
								finish();

							} else if (intentFlag == 2) {
								Intent intent = new Intent(
										BindBankCardActivity.this,
										SettingPayPwdActivity.class);
								intent.putExtra("token", token);
								intent.putExtra("isVisibleBack",
										false);
								intent.putExtra("account", account);
								startActivity(intent);
								finish();
							} else if (intentFlag == 3) {
								Intent intentResult = new Intent();
								intentResult.putExtra("bankcardId",
										responseModel.body.bankcardId);
								setResult(Activity.RESULT_OK,
										intentResult);
								finish();
							}

						}
					}

					@Override
					public void onGetBinError(String msg) {

					}

					@Override
					public void onGet(int data) {
						
					}
				});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back key event (repeat count 0) is handled here. It reports 0 to both
		// checks and, in the register flow, returns true to consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			AccountStatusCheck.onPass(0);
			FundAccountStatusCheck.onPass(0);
			if (!isRegisterBindCard)
				return super.onKeyDown(keyCode, event);
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

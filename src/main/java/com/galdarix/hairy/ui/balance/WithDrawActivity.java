/*
 * Runs the withdraw-to-card screen: it loads the bound card, shows its limit, takes an amount and
 * submits the withdrawal. Network replies and dialog results come back through small listener
 * classes that write straight into this activity's package-private fields, so those fields are the
 * shared state of the flow. The normal order is queryBindCard, then queryCardLimit, then the
 * checks in WithdrawClickListener, an optional branch lookup, the password dialog and withdraw.
 */
package com.galdarix.hairy.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.BankBranchesBodyModel;
import com.galdarix.hairy.model.GetBankCardListBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet.LoadingType;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.util.ImageUtils;

public class WithDrawActivity extends BaseActivity {
	HRTitleView hrTitleView;
	HRFrameLayout4Loading layout4Loading;

	ImageView imgBank;

	TextView tv_open_bank;

	TextView tv_bank;
	TextView tv_bank_wei;
	TextView tv_bank_limit;
	TextView tv_cash_type;
	TextView tv_cash_date;
	TextView tv_service_money;

	ImageView imgLight;

	/**
	 * These are request parameters sent as strings; the quick/normal picker sets quick and does
	 * not change withdrawType.
	 */
	String queryType = "1";
	String cardType = "1";
	String withdrawType = "1";

	/**
	 * Replaced in onCreate by the "balance" extra, which is used both in the hint and in the
	 * amount checks.
	 */
	String balance = "0";

	String bankcardId = "";
	String bankBranchName = "";
	String bankCode = "";

	/**
	 * Set by FundLimitListener. Because it starts at 0, any positive amount is rejected as over
	 * the limit until a limit reply sets it.
	 */
	float limitMoney = 0;

	Button btn;

	EditText et_price;

	/**
	 * Set from BranchListActivity. While it is null, a withdraw tap first asks the server whether
	 * a branch is needed.
	 */
	BankBranchesBodyModel branchModel = null;

	RelativeLayout rl_open_bank;

	RelativeLayout rl_bank;

	RelativeLayout rl_type;

	LinearLayout ll_open;

	/**
	 * Set true when the server says a branch is required; while no branch is chosen, the withdraw
	 * tap then stops with a tip.
	 */
	boolean isOpen = false;

	/**
	 * 0 means normal withdrawal and any other value means quick; withdraw sends "1" or "2"
	 * accordingly.
	 */
	int quick = 0;
	String showBranchLowLimit = "50000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_withdraw);
		balance = this.getIntent().getStringExtra("balance");
		// balance is read first because initView puts it in the amount hint; the bound-card query
		// then fills the views that initView found.
		initView();
		queryBindCard();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK re-enables the button that the branch-needed path disabled; the branch
		// name is shown only when a model came back.
		if (resultCode == Activity.RESULT_OK) {// 联行号回调
			btn.setEnabled(true);
			if (data != null) {
				if (data.getSerializableExtra("value") != null) {
					try {
						branchModel = (BankBranchesBodyModel) data
								.getSerializableExtra("value");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (branchModel != null) {
					tv_open_bank.setText(branchModel.branchName == null ? ""
							: branchModel.branchName);
				}
			}
		}
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The button only tracks whether the amount field is empty; the real amount checks
			// happen on click.
			if (!StringUtils.isEmpty(s.toString())) {
				btn.setEnabled(true);
			} else {
				btn.setEnabled(false);
			}
		}
	};

	private void initView() {
		imgLight = (ImageView) findViewById(R.id.imgLight);
		hrTitleView = (HRTitleView) findViewById(R.id.title_view);
		layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
		imgBank = (ImageView) findViewById(R.id.imgBank);
		tv_service_money = (TextView) findViewById(R.id.tv_service_money);

		tv_open_bank = (TextView) findViewById(R.id.tv_open_bank);

		tv_bank = (TextView) findViewById(R.id.tv_bank);
		tv_bank_wei = (TextView) findViewById(R.id.tv_bank_wei);
		tv_bank_limit = (TextView) findViewById(R.id.tv_bank_limit);
		tv_cash_type = (TextView) findViewById(R.id.tv_cash_type);
		tv_cash_date = (TextView) findViewById(R.id.tv_cash_date);

		tv_bank.setFocusable(true);
		tv_bank.setFocusableInTouchMode(true);
		tv_bank.requestFocus();
		tv_bank.requestFocusFromTouch();

		et_price = (EditText) findViewById(R.id.et_price);
		et_price.addTextChangedListener(textWatcher);
		et_price.setHint("本次最多可提现" + balance + "元");

		btn = (Button) findViewById(R.id.btn);
		btn.setOnClickListener(new WithdrawClickListener(this));

		rl_open_bank = (RelativeLayout) findViewById(R.id.rl_open_bank);
		ll_open = (LinearLayout) findViewById(R.id.ll_open);

		rl_bank = (RelativeLayout) findViewById(R.id.rl_bank);
		rl_type = (RelativeLayout) findViewById(R.id.rl_type);

		layout4Loading.setRefreashClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				queryBindCard();
			}
		});

		rl_bank.setOnClickListener(new BankCardClickListener(this));

		rl_type.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// the quick/normal picker; its choice is taken when it closes
				final WithDrawDialogFragment picker = new WithDrawDialogFragment();
				picker.quick = quick;
				picker.setFragmentResultCallback(new FragmentResultCallback() {
					@Override
					public void onFragmentResult(int requestCode, int resultCode, Intent data) {
						quick = picker.quick;
						tv_cash_type.setText(quick == 0 ? "普通提现" : "快速提现");
					}
				});
				picker.showAllowingStateLoss(mthis);
			}
		});

		// 监听被点击
		rl_open_bank.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Sends the card's bank code to the branch list, which answers through
				// onActivityResult with NEEDBACK as the request code.
				Intent intent = new Intent(mthis, BranchListActivity.class);
				intent.putExtra("bankCode", bankCode);
				startActivityForResult(intent, NEEDBACK);
			}
		});

	}

	public final static int NEEDBACK = 10001;

	final void display(GetBankCardListBodyModel bankModel) {
		tv_bank.setText(bankModel.bankName);
		// Asterisks are removed from the masked number, e.g. "****1234" shows 尾号1234; the bank
		// icon is a drawable looked up by bank code.
		tv_bank_wei.setText("尾号" + bankModel.cardNo.replace("*", ""));
		int dateIconId = ImageUtils.getResIDByName(mthis, bankModel.bankCode);
		imgBank.setBackgroundResource(dateIconId);
	}

	private void queryBindCard() {
		HRApi.queryBindCard(mthis, queryType, cardType, layout4Loading,
				LoadingType.PAGELOADING, new BindCardListener(this));
	}

	final void queryCardLimit(String bankcardId, String withdrawType,
			LoadingType type) {
		// Cleared before the request so an old card's limit is not shown while the new one loads.
		tv_bank_limit.setText("");
		HRApi.queryFundoutLimit(mthis, bankcardId, withdrawType, layout4Loading,
				type, new FundLimitListener(this));
	}

	void withdraw(String pass) {
		String withdraw = et_price.getText().toString();
		// Sends the amount as typed, the chosen branch (which may be null) and the password; the
		// reply goes to WithdrawResultListener.
		HRApi.withdrawToCard(mthis, branchModel, withdraw, bankcardId, pass,
				quick == 0 ? "1" : "2", layout4Loading,
				LoadingType.SYSTEMLOADING, new WithdrawResultListener(this));
	}

	private void freeforWithdraw(String money) {
		if (!StringUtils.isEmpty(money)) {
			HRApi.freeforWithdraw(mthis, money, LoadingType.SYSTEMLOADING,
					new FreeWithdrawListener(this));
		}
	}

	private boolean checkPrice(String price) {
		boolean flag = false;
		// Returns true only for a numeric amount strictly above showBranchLowLimit; e.g. "50000"
		// gives false and "50001" gives true.
		if (!StringUtils.isEmpty(price) && StringUtils.isNumeric(price)) {
			float f = Float.valueOf(price);
			if (f > StringUtils.toDouble(showBranchLowLimit)) {
				flag = true;
			}
		}
		return flag;
	}

	private void checkButtonState(float ss) {
		// At or above the threshold, the button needs a branch name when one is required. Between
		// 0 and the threshold it is enabled, and 0 or less disables it. For example, 60000 with
		// isOpen set and no branch name disables it.
		if (ss >= StringUtils.toDouble(showBranchLowLimit)) {
			if (isOpen && tv_open_bank.getText().toString().equals("")) {
				btn.setEnabled(false);
			} else {
				btn.setEnabled(true);
			}
		} else {
			if (ss > 0 && ss < StringUtils.toDouble(showBranchLowLimit)) {
				btn.setEnabled(true);
			} else {
				btn.setEnabled(false);
			}
		}
	}
}

/*
 * Shows the fund-in form, loads account info when the views are bound, and starts a charge when a
 * valid amount is confirmed. initViews finds the views, registers this fragment for clicks and
 * check changes, attaches the amount watcher, then calls loadAccountInfo. A click on OK sends
 * hryCharge with the parsed amount and hands the raw text to FundInOrderCallback. startCashierPay
 * turns a charge response into SMS-verification parameters for CashierHelper. The agreement
 * checkbox and the amount text decide whether OK is enabled.
 */
package com.galdarix.hairy.ui.fund;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BizType;
import com.galdarix.hairy.model.api.constant.TradeType;
import com.galdarix.hairy.model.api.model.HryChargeResponseModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.cashier.CashierHelper;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.CustomCheckBox;
import com.galdarix.hairy.ui.widget.SelectMenu;
import com.galdarix.hairy.ui.widget.SelectMenu.SelectMenuItem;
import com.galdarix.hairy.util.StringUtils;

import java.util.ArrayList;

/**
 * @category 资金转入
 */
public class HRFundInFragment extends HRBaseFragment implements
		OnCheckedChangeListener {

	/* 界面元素 */
	private EditText moneyEdit;
	TextView profitTimeView;
	Button okButton;
	CustomCheckBox checkBox;

	/**
	 * Created when the fragment is constructed, but only attached to moneyEdit in initViews, so it
	 * never sees text before the views exist.
	 */
	private TextWatcher moneyWatcher = new FundInMoneyWatcher(this);
	public static final String CLOSE_TAG = "Close_HRFundInFragment";

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
					 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hr_fragment_fund_in, container, false);
		return view;
	}

	@Override
	public void initViews() {
		moneyEdit = (EditText) findView(R.id.et_fund_in_money);
		profitTimeView = (TextView) findView(R.id.tv_profit_time);
		okButton = (Button) findView(R.id.bt_ok);
		checkBox = (CustomCheckBox) findView(R.id.checkBox);
		// Ticking or unticking the agreement box re-evaluates whether OK may be pressed.
		checkBox.setOnCheckedChangeListener(this);

		// OK, the bank-list hint and the agreement text all register this fragment, and
		// onViewClick tells them apart by view id.
		okButton.setOnClickListener(this);

		moneyEdit.addTextChangedListener(moneyWatcher);
		findView(R.id.tv_bank_card_support_hint).setOnClickListener(this);
		findView(R.id.tv_agreement).setOnClickListener(this);

		// Runs last, after every view field is assigned.
		loadAccountInfo();
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);

		int x = v.getId();
		if (x == R.id.bt_ok) {
			String money = moneyEdit.getText().toString();
			// Amounts that fail isValidAmount are ignored silently, with no toast. The parsed
			// double goes to the server, but the callback keeps the original text. For example,
			// "100.50" is sent as 100.5 while "100.50" travels on to startCashierPay.
			if (StringUtils.isValidAmount(money)) {
				LoadingDialog loading = LoadingDialog.create((getActivity()));
				ApiClient.getInstance().hryCharge(Double.parseDouble(money), new FundInOrderCallback(this, getActivity(), loading, money));
			}
		} else if (x == R.id.tv_bank_card_support_hint) {
			HRWebFragment.open(getActivity(), AppConfig.webBaseUrl + "/help/banklist/1", "支持银行");
		} else if (x == R.id.tv_agreement) {
			ArrayList<SelectMenuItem> items = new ArrayList<SelectMenuItem>();
			// The numbers 1 and 2 identify the chosen agreement to FundInAgreementCallback.
			items.add(new SelectMenuItem("天天聚服务协议", 1));
			items.add(new SelectMenuItem("建信基金管理公司网上交易协议", 2));
			SelectMenu selectMenu = new SelectMenu(getActivity());
			selectMenu.setItems(items, new FundInAgreementCallback(this));
			selectMenu.show();
		}
	}

	private void loadAccountInfo() {
		LoadingDialog loading = LoadingDialog.create((getActivity()));
		ApiClient.getInstance().getFundInInfo(new FundInAccountCallback(this, getActivity(), loading));
	}

	/**
	 * Reads every order field from response.body, so the response must carry a non-null body. The
	 * same amount string fills both amount and transferAmount, and the business type is fixed to
	 * bank-card gateway pay with order type "trade".
	 */
	void startCashierPay(final String amount, HryChargeResponseModel response) {
		SMSVerifyParamsModel smsParams = new SMSVerifyParamsModel();
		smsParams.bizType = BizType.BANKCARD_GATEWAY_PAY.getValue();
		smsParams.amount = amount;
		smsParams.bizNo = response.body.bizNo;
		smsParams.notifyUrl = response.body.notifyUrl;
		smsParams.outerTradeNo = response.body.outerTradeNo;
		smsParams.sellerId = response.body.sellerId;
		smsParams.subject = response.body.subject;
		smsParams.submitTime = response.body.submitTime;
		smsParams.orderType = "trade";
		smsParams.transferAmount = amount;
		smsParams.tradeTypeCode = TradeType.Trade_Hry_Trandsfer_In.getValue();

		CashierHelper.startSmsVerify(this, smsParams, new FundInCashierCallback(
				this, amount));
	}

	/**
	 * OK is enabled only when the box is ticked and the amount text is non-empty. The amount's
	 * format is checked later, on click.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String money = moneyEdit.getText().toString();
		if (isChecked && !StringUtils.isEmpty(money)) {
			okButton.setEnabled(true);
		} else {
			okButton.setEnabled(false);
		}
	}
}

/*
 * Takes a recharge amount and, for a valid amount, starts the charge through the channel given by
 * the "rechargeChannel" argument. Pay_HRY calls hryCharge with the parsed number, and Pay_KJT
 * calls kjtRecharge with the text. Both paths show a loading dialog that goes to their callback.
 * launchCashier turns a hry charge response into gateway-pay parameters for CashierHelper, and
 * sendSmsVerify requests an SMS code for given parameters; neither is called from this class
 * itself.
 */
package com.galdarix.hairy.ui.mine;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.HryChargeResponseModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.model.api.type.BizType;
import com.galdarix.hairy.model.api.type.LoginSource;
import com.galdarix.hairy.model.api.constant.TradeType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.cashier.CashierHelper;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.StringUtils;

/**
 * 充值界面
 */
public class HRRechargeFragment extends HRBaseFragment {
	EditText amountInput;
	Button okButton;
	
	/**
	 * Null when there are no arguments; in that case, and for any source other than Pay_HRY or
	 * Pay_KJT, the OK button starts nothing.
	 */
	private LoginSource channel;		//充值渠道
	
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle paramsBundle = getArguments();
		if(paramsBundle != null) {
			channel = LoginSource.fromValue(paramsBundle.getInt("rechargeChannel"));
		}
		
		return inflater.inflate(R.layout.hr_fragment_recharge, container, false);
	}

	@Override
	public void initView() {
		HRTitleView title = (HRTitleView) findView(R.id.title_view);
		amountInput = (EditText) findView(R.id.et_recharge_money);
		okButton = (Button) findView(R.id.button_recharge_ok);
		okButton.setOnClickListener(this);
		
		amountInput.addTextChangedListener(amountWatcher);
		
		// Only the Pay_KJT channel changes the title and hint; other channels keep the layout's
		// text.
		if(channel == LoginSource.Pay_KJT) {
			title.setTitle(R.string.account_recharge);
			amountInput.setHint(R.string.input_recharge_moeny);
		}
		
		findView(R.id.tv_bank_card_support_hint).setOnClickListener(this);
	}
	
	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		
		if(v == okButton) {
			String amount = amountInput.getText().toString();
			// An amount that fails isValidAmount is dropped without any message from this method.
			if(StringUtils.isValidAmount(amount)) {
				if(channel == LoginSource.Pay_HRY) {
					LoadingDialog dialog = LoadingDialog.show(getActivity());
					ApiClient.getInstance().hryCharge(Double.parseDouble(amount), new HryChargeCallback(this, getActivity(), dialog, amount));
				} else if(channel == LoginSource.Pay_KJT) {
					startKjtRecharge(amount);
				}
			}
		} else if(v.getId() == R.id.tv_bank_card_support_hint) {
			// Opens the supported bank list page on the configured web host.
			HRWebFragment.open(getActivity(), AppConfig.webHost + "/help/banklist/1", "支持银行");
		}
	}
	
	void sendSmsVerify(final String amount, final SMSVerifyParamsModel paramsModel) {
		LoadingDialog dialog = LoadingDialog.show(getActivity());
		// Request type "2" is sent, with the amount and parameters handed on to
		// RechargeSmsCallback.
		ApiClient.getInstance().requestSmsVerify("2", new RechargeSmsCallback(this, getActivity(), dialog, paramsModel, amount));
	}
	
	/**
	 * 快捷通充值
	 */
	private void startKjtRecharge(final String amount) {
		LoadingDialog dialog = LoadingDialog.show(getActivity());
		ApiClient.getInstance().kjtRecharge(amount, new KjtRechargeCallback(this, getActivity(), dialog, amount));
	}
	
	void launchCashier(final String amount, HryChargeResponseModel entity) {
		SMSVerifyParamsModel model = new SMSVerifyParamsModel();
		// The same amount string fills both amount and transferAmount, and the order details come
		// from the charge response body, so entity.body must be present.
		model.bizType = BizType.BANKCARD_GATEWAY_PAY.getValue();
		model.amount = amount;
		
		model.bizNo = entity.body.bizNo;
		model.notifyUrl = entity.body.notifyUrl;
		model.outerTradeNo = entity.body.outerTradeNo;
		model.sellerId = entity.body.sellerId;
		model.subject = entity.body.subject;
		model.submitTime = entity.body.submitTime;
		model.orderType = "trade";

		model.transferAmount = amount;
		model.tradeTypeCode = TradeType.Trade_Hry_Trandsfer_In.getValue();
		
		CashierHelper.startPay(this, model, new CashierResultCallback(this));
	}
	
	private TextWatcher amountWatcher = new RechargeAmountWatcher(this);
}

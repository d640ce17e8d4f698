/*
 * Lets the user withdraw their balance to a bank card. start() opens the screen for a result with
 * the card list and a balance string, createView preselects the first card, and initViews fills
 * the views, opening card selection at once when there are no cards. The OK button checks the
 * typed amount against the balance with commas removed, then shows a cashier dialog whose callback
 * holds this fragment. submitWithdraw sends the amount, card id, code and withdraw type, and
 * queryWithdraw asks for a result by request id. Card and type choices return through
 * onActivityResult and update the fields the submit path reads.
 */
package com.galdarix.hairy.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BankCardOperation;
import com.galdarix.hairy.model.api.constant.BankCardType;
import com.galdarix.hairy.model.api.constant.WithdrawType;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.model.GetBankCardListResponseModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.common.HRCardListSelectFragment;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.HRWithdrawTypeSelectFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

/**
 * 银行提现
 * 
 */
public class HRWithdrawCashFragment extends HRBaseFragment {
	/**
	 * Card list passed in by start(); when it or its body is null or empty, initViews opens card
	 * selection straight away.
	 */
	private GetBankCardListResponseModel bankCardResponse;
	/**
	 * Card the withdrawal goes to: the first card of the list at creation, replaced by the card
	 * returned from selection; submitWithdraw refuses to send while it is null.
	 */
	private GetBankCardListBodyModel selectedBankCard;
	private TextView bankCardNameView;
	private TextView withdrawTypeNameView;
	private TextView withdrawTypeHintView;
	private ImageView withdrawTypeIconView;
	private EditText moneyInput;
	TextView freeMoneyView;
	Button okButton;
	// 余额
	private String balance;

	/**
	 * Position of selectedBankCard in bankCardResponse.body, passed to the card picker as the
	 * current index; stays 0 until showBankCard finds a match.
	 */
	private int selectedBankIndex;
	/**
	 * Starts as the general type until the type picker returns another; its value is sent with the
	 * withdrawal.
	 */
	WithdrawType withdrawType = WithdrawType.Withdraw_general;
	// 费用
	String fee;
	private TextWatcher textWatcher = new WithdrawTextWatcher(this);

	public static void start(Fragment fragment, GetBankCardListResponseModel bankCardResponse, String balance) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("bank_card", bankCardResponse);
		bundle.putString("balance", balance);
		// 10013 is the request code the calling fragment sees in its onActivityResult.
		HRCommonActivity.startForResult(fragment, 10013,
				HRWithdrawCashFragment.class, bundle);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle b = getArguments();
		if (b != null) {
			bankCardResponse = ((GetBankCardListResponseModel) b.getSerializable("bank_card"));
			if ((bankCardResponse != null) && (bankCardResponse.body != null)
					&& (bankCardResponse.body.size() > 0)) {
				// Preselects the first card so the form can be sent without opening the picker.
				selectedBankCard = bankCardResponse.body.get(0);
			}
			balance = b.getString("balance");
		}
		return inflater.inflate(R.layout.hr_fragment_withdraw_cash, container, false);
	}

	@Override
	public void initViews() {
		findView(R.id.layout_bank_card_name).setOnClickListener(this);
		findView(R.id.layout_withdraw_cash_type).setOnClickListener(this);
		bankCardNameView = ((TextView) findView(R.id.tv_bank_card_name));
		withdrawTypeNameView = ((TextView) findView(R.id.tv_withdraw_cash_type_name));
		withdrawTypeHintView = ((TextView) findView(R.id.tv_withdraw_cash_type_hint));
		moneyInput = ((EditText) findView(R.id.et_withdraw_cash_money));
		freeMoneyView = ((TextView) findView(R.id.tv_freeMoney));
		okButton = ((Button) findView(R.id.button_withdraw_cash_ok));
		okButton.setOnClickListener(this);
		moneyInput.addTextChangedListener(textWatcher);
		withdrawTypeIconView = ((ImageView) findView(R.id.iv_withdraw_cash_type_icon));
		if (selectedBankCard != null) {
			showBankCard(selectedBankCard);
		}
		freeMoneyView.setVisibility(View.VISIBLE);
		// The hint shows the balance string exactly as it was passed in, unformatted.
		moneyInput.setHint("本次最多可提现" + this.balance + "元");
		// With no cards to choose from, the picker opens immediately; its result is handled in
		// onActivityResult.
		if (bankCardResponse == null || bankCardResponse.body == null || bankCardResponse.body.isEmpty()) {
			HRCardListSelectFragment.start(this, "选择银行卡", selectedBankIndex,
					BankCardOperation.binding_withdraw.getValue(), bankCardResponse);
		}
	}

	private void showBankCard(GetBankCardListBodyModel bankCard) {
		bankCardNameView.setText(bankCard.bankName + BankCardType.getName(bankCard.cardType) + "("
				+ StringUtils.formatCardNo(bankCard.cardNo) + ")");
		// Finds the index with equals, so a returned card that matches no list entry leaves
		// selectedBankIndex unchanged; for example, picking the third of three cards sets it to 2.
		if ((this.bankCardResponse != null) && (this.bankCardResponse.body != null)) {
			for (GetBankCardListBodyModel temp : this.bankCardResponse.body) {
				if (temp.equals(bankCard)) {
					selectedBankIndex = this.bankCardResponse.body.indexOf(temp);
					break;
				}
			}
		}
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.layout_bank_card_name:
				HRCardListSelectFragment.start(this, "选择银行卡", selectedBankIndex,
						BankCardOperation.binding_withdraw.getValue(), this.bankCardResponse);
				break;
			case R.id.layout_withdraw_cash_type:
				HRWithdrawTypeSelectFragment.open(this, "选择提现方式", withdrawType);
				break;
			case R.id.button_withdraw_cash_ok:
				String money = moneyInput.getText().toString();
				// Amounts that fail checkAmount are ignored here with no message; only valid ones
				// reach the balance check.
				if (StringUtils.checkAmount(money)) {
					// Commas are removed from balance before parsing, so a balance of "1,200.00"
					// compares as 1200.0 and an input of "1500" shows the insufficient-balance
					// toast.
					if (StringUtils.toDouble(money) > StringUtils.toDouble(balance.replaceAll(",", ""))) {
						ToastUtils.show("余额不足", Toast.LENGTH_SHORT);
					} else {
						HRDialogFragment cashierFragment = new HRDialogFragment();
						// The dialog is set up through arguments committed before show(), and the
						// callback attached afterwards holds this fragment.
						cashierFragment.putArgument("dialogType", Integer.valueOf(1));
						cashierFragment.putArgument("payDirectly", Boolean.valueOf(true));
						cashierFragment.commitArguments();
						cashierFragment.show(getActivity(), "CashierDialogFragment");
						// 设置支付回调
						cashierFragment.setCallback(new WithdrawDialogCallback(this));
					}
				}
				break;
		}
	}

	/**
	 * 提交提现
	 */
	void submitWithdraw(String smsCode) {
		// Checks the card before the loading dialog appears, so the early return leaves no dialog
		// open; the dialog and amount are handed to WithdrawSubmitCallback.
		if (selectedBankCard == null) {
			ToastUtils.show("请选择银行卡", Toast.LENGTH_SHORT);
			return;
		}
		LoadingDialog loadingDialog = LoadingDialog.show(getActivity());
		final String money = moneyInput.getText().toString();
		ApiClient.getInstance().withdraw(moneyInput.getText().toString(), selectedBankCard.bankcardId, smsCode,
				withdrawType.getValue(), new WithdrawSubmitCallback(this, getActivity(),
						loadingDialog, money));
	}

	/**
	 * 查询结果
	 */
	void queryWithdraw(String requestID) {
		// Looks up the outcome of an earlier withdrawal by the given request id; the response goes
		// to WithdrawQueryCallback.
		ApiClient.getInstance().queryWithdrawResult(requestID,
				new WithdrawQueryCallback(this, getActivity()));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 10000 carries the "selected_bank" extra and 10001 carries the "withdrawType" extra.
		if ((resultCode == Activity.RESULT_OK) && (requestCode == 10000)) {
			if (data != null) {
				selectedBankCard = ((GetBankCardListBodyModel) data.getSerializableExtra("selected_bank"));
				// showBankCard also recalculates selectedBankIndex for the returned card.
				showBankCard(selectedBankCard);
			}
		} else if ((resultCode == Activity.RESULT_OK) && (requestCode == 10001) && (data != null)) {
			this.withdrawType = ((WithdrawType) data.getSerializableExtra("withdrawType"));
			this.withdrawTypeNameView.setText(data.getStringExtra("title"));
			this.withdrawTypeHintView.setText(data.getStringExtra("tip"));
			if (this.withdrawType == WithdrawType.Withdraw_quick) {
				this.withdrawTypeIconView.setImageResource(R.drawable.ic_quick_cash);
				// Setting the amount to its own text fires the attached text watcher again under
				// the new type.
				moneyInput.setText(moneyInput.getText());
			} else {
				this.withdrawTypeIconView.setImageResource(R.drawable.ic_normal_cash);
				// The general type clears the fee text and sets fee to "0".
				freeMoneyView.setText("");
				fee = "0";
			}
		}
	}
}

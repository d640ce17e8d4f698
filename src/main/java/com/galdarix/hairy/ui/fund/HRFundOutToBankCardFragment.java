/*
 * Withdraws money to a chosen bank card. It loads the user's cards when the views are bound, lets
 * the user pick one through HRCardListSelectFragment, and shows the pick through selectCard.
 * selectCard is public so the parent fragment can call it with the activity result. Clicking OK
 * checks the amount against the balance and the 1,000,000 cap and requires a selected card. It
 * then opens a password dialog, whose result reaches CardDialogCallback, and submitWithdraw sends
 * the request with WithdrawCallback.
 */
package com.galdarix.hairy.ui.fund;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BankCardOperation;
import com.galdarix.hairy.model.api.constant.BankCardType;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.model.GetBankCardListResponseModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRCardListSelectFragment;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * @category 转出到银行卡
 */
public class HRFundOutToBankCardFragment extends HRBaseFragment {
	private EditText moneyEdit;
	GetBankCardListResponseModel cardList;
	private TextView cardNameView;
	Button okButton;
	private GetBankCardListBodyModel selectedCard;
	private String balance;
	/**
	 * Position of the selected card in cardList.body. It starts at 0 and is handed to the selector
	 * so the current card is marked.
	 */
	private int selectedIndex;
	private TextWatcher moneyWatcher = new CardMoneyWatcher(this);

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
				  Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			balance = bundle.getString("balance");
		}

		View v = inflater.inflate(R.layout.hr_fragment_fund_out_to_backcard, container, false);
		return v;
	}

	@Override
	public void initViews() {
		cardNameView = (TextView) findView(R.id.tv_bank_card_name);
		moneyEdit = (EditText) findView(R.id.et_fund_out_money);
		okButton = (Button) findView(R.id.button_fund_out_ok);
		okButton.setOnClickListener(this);

		View cardSelect = findView(R.id.layout_bank_card_name);
		cardSelect.setOnClickListener(this);

		moneyEdit.addTextChangedListener(moneyWatcher);
		if (StringUtils.toDouble(balance) >= 1000000) {
			moneyEdit.setHint("本次最多可转出100万元");
		} else {
			moneyEdit.setHint("本次最多可转出" + balance + "元");
		}

		// Runs after the views and hint are set.
		loadBankCards();
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		int x = v.getId();
		switch (x) {
		case R.id.layout_bank_card_name:
			// cardList is passed as it stands, and it may still be null if the card list has not
			// arrived yet.
			HRCardListSelectFragment.start(this, "银行卡",
					selectedIndex, BankCardOperation.binding_withdraw.getValue(),
					cardList);
			break;
		case R.id.button_fund_out_ok:
			String money = moneyEdit.getText().toString();
			// The same order of checks as the balance form, plus one more: a missing card is
			// reported only after the amount has passed all the others.
			if (!StringUtils.isValidAmount(money)) {
				return;
			} else if (StringUtils.toDouble(money) > StringUtils.toDouble(balance)) {
				ToastUtils.show("余额不足", Toast.LENGTH_SHORT);
				return;
			} else if (StringUtils.toDouble(money) > 1000000) {
				ToastUtils.show("单笔转出金额不能大于100万元", Toast.LENGTH_SHORT);
				return;
			} else if (selectedCard == null) {
				ToastUtils.show("请选择银行卡", Toast.LENGTH_SHORT);
				return;
			}
			HRDialogFragment fragment = new HRDialogFragment();
			fragment.putArgument("dialogType", 1);
			fragment.putArgument("payDirectly", true);
			fragment.applyArguments();
			fragment.show(getActivity(),
					"CashierDialogFragment");
			fragment.setOnResultListener(new CardDialogCallback(this));
			break;

		default:
			break;
		}
	}

	public void selectCard(GetBankCardListBodyModel selectedCard) {
		this.selectedCard = selectedCard;
		// A null card clears the selection but leaves the old text in cardNameView.
		if (this.selectedCard != null) {
			// The label is the bank name, then the card-type label, then the masked number in
			// parentheses.
			cardNameView.setText(selectedCard.bankName
					+ BankCardType.getLabel(selectedCard.cardType) + "("
					+ StringUtils.maskCardNo(selectedCard.cardNo) + ")");

			if (cardList != null && cardList.body != null) {
				// Matches cards with equals. If no card matches, selectedIndex keeps its previous
				// value.
				for (GetBankCardListBodyModel bankCard : cardList.body) {
					if (bankCard.equals(this.selectedCard)) {
						selectedIndex = cardList.body.indexOf(bankCard);
						break;
					}
				}
			}
		}
	}

	private void loadBankCards() {
		LoadingDialog loading = LoadingDialog.create(getActivity());
		ApiClient.getInstance().getBankCardList("1",new BankCardListCallback(
				this, getActivity(), loading));
	}

	void submitWithdraw(String payPassword) {
		LoadingDialog loading = LoadingDialog.create(getActivity());
		// Uses selectedCard.bankcardId, which is non-null only because the click handler checked
		// it before opening the dialog.
		ApiClient.getInstance().withdrawToBankCard("1",
				moneyEdit.getText().toString(), selectedCard.bankcardId, payPassword,
				new WithdrawCallback(this, getActivity(), loading));
	}
}

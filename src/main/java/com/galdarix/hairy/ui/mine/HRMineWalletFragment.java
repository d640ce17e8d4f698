/*
 * Shows the wallet balance, passed in as the "payAmount" argument, in a list header above a spacer
 * row and two action rows, and keeps that balance text current from activity results. A click on
 * the R.string.recharge row fetches the bank card list behind a loading dialog. A click on the
 * R.string.cash row runs LoginHelper.verify for the Pay_KJT source. Results 10014 and 10013 add or
 * subtract a "money" extra, and result 10004 turns a returned card into a one-card list for the
 * withdraw screen. Each balance change also posts message 1001 to HRMainActivity's handler when
 * that handler exists.
 */
package com.galdarix.hairy.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.GetBankCardBinBodyModel;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.model.GetBankCardListResponseModel;
import com.galdarix.hairy.model.api.type.LoginSource;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.ui.login.LoginHelper;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

public class HRMineWalletFragment extends HRBaseFragment {
	/**
	 * Rows in adapter order are a spacer, the R.string.recharge row and the R.string.cash row;
	 * their list positions are one higher because of the header.
	 */
	AccountListItem[] walletItems;
	AccountListAdapter walletAdapter;
	TextView balanceView;
	/**
	 * Formatted balance text as shown in the header; the result handlers strip its commas, parse
	 * it, adjust it and format it back.
	 */
	String balance;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if(args != null) {
			balance = args.getString("payAmount");
		}
		return inflater.inflate(R.layout.hr_fragment_group_list_view, container, false);
	}

	@SuppressLint("InflateParams")
	@Override
	public void initView() {
		((HRTitleView)findView(R.id.title_view)).setTitle("可用余额");

		ListView listView = (ListView) findView(R.id.group_listview);

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headView = inflater.inflate(R.layout.hr_layout_wallet_header, null, false);
		// Adding the header shifts every adapter row down by one, so onListItemClick sees the
		// spacer at 1, the recharge row at 2 and the cash row at 3.
		listView.addHeaderView(headView);
		balanceView = (TextView) headView.findViewById(R.id.tv_balance);
		balanceView.setText(balance);

		walletItems = new AccountListItem[]{AccountListItem.createSpacer(0, ""),
				AccountListItem.createItem(R.drawable.ic_recharge, R.drawable.ic_arrow, getResources().getString(R.string.recharge), R.style.text_30_black, "", 0, "", 0),
				AccountListItem.createItem(R.drawable.ic_cash, R.drawable.ic_arrow, getResources().getString(R.string.cash), R.style.text_30_black, "", 0, "", 0),
		};

		walletAdapter = new AccountListAdapter(getActivity(), walletItems);
		listView.setAdapter(walletAdapter);

		listView.setOnItemClickListener(this);
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onListItemClick(parent, view, position, id);

		switch (position) {
		case 1:
			break;
		case 2:
			loadBankCards();
			break;
		case 3:
			LoginHelper.verify(LoginSource.Pay_KJT, getActivity(), new WalletKjtCallback(this));
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// For every request code, a cancelled result or one without an intent is ignored.
		if(resultCode != Activity.RESULT_OK || data == null) return;
		
		if(requestCode == 10014) {
			if (resultCode == Activity.RESULT_OK) {
				double zhifu = data.getDoubleExtra("money", 0.0);
				// Example: a balance of "1,200.50" and a money extra of 100 parse as 1200.5 + 100
				// = 1300.5 before formatting.
				double amount = StringUtils.toDouble(balance.replaceAll(",", "")) + zhifu;

				if (amount < 0) {
					amount = 0.0;
				}
				balance = StringUtils.formatMoney(amount);
				balanceView.setText(balance);

				// The handler is a static field on HRMainActivity and may be null, so message 1001
				// is sent only when it is set.
				if(HRMainActivity.messageHandler != null) {
					HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
				}
				ToastUtils.show(getString(R.string.recharge_succeed), Toast.LENGTH_SHORT);
			} else {
				ToastUtils.show(getString(R.string.recharge_fail), Toast.LENGTH_SHORT);
			}
		} else if(requestCode == 10004) {
			// The card bin details are copied field by field into a list body model, so the
			// withdraw screen gets a bank card list response holding exactly one card.
			GetBankCardBinBodyModel bankCardDetail = (GetBankCardBinBodyModel) data.getSerializableExtra("bankcard_info");
			if(bankCardDetail != null) {
				GetBankCardListBodyModel model = new GetBankCardListBodyModel();
				model.bankCode = bankCardDetail.bankCode;
				model.cardNo = bankCardDetail.cardNumber;
				model.bankName = bankCardDetail.bankName;
				model.bankcardId = bankCardDetail.bankcardId;

				GetBankCardListResponseModel models = new GetBankCardListResponseModel();
				models.body.add(model);
				
				HRWithdrawCashFragment.start(this, models, balance);
			}
		} else if(requestCode == 10013) {
			double apply = data.getDoubleExtra("money", 0);
			// Example: a balance of "50.00" with an applied 80 gives -30, which the clamp below
			// turns into 0.0.
			double amount = StringUtils.toDouble(balance.replaceAll(",", "")) - apply;

			if (amount < 0) {
				amount = 0.0;
			}
			balance = StringUtils.formatMoney(amount);
			balanceView.setText(balance);

			if(HRMainActivity.messageHandler != null) {
				HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
			}
		}
	}
	
	/**
	 * Shows a loading dialog and hands it, together with this fragment and the activity, to
	 * WalletBankCardsCallback, which receives the bank card list response.
	 */
	private void loadBankCards() {
		final LoadingDialog dialog = LoadingDialog.show(getActivity());
		ApiClient.getInstance().getBankCardList(new WalletBankCardsCallback(this, getActivity(), dialog));
	}
}

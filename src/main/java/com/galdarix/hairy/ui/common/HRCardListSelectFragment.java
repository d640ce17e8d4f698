/*
 * Shows a list of bank cards passed in by the caller, marks the preselected one, and returns the
 * tapped card to the caller as the activity result. The launcher serializes the card list into the
 * arguments. createContentView unpacks them into fields, and initView builds adapter rows from
 * them. A header row sits at adapter position 0, so adapter position p maps to bankList index p-1.
 * For the shortcut binding type, an add button opens a card-binding screen, and a successful
 * binding result appends the new card to both bankList and the adapter, keeping that offset.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.constant.BankCardOperation;
import com.galdarix.hairy.model.api.constants.BankCardType;
import com.galdarix.hairy.model.api.constants.BankIconHelper;
import com.galdarix.hairy.model.api.constants.BizType;
import com.galdarix.hairy.model.api.model.GetBankCardBinBodyModel;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.model.GetBankCardListResponseModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.cashier.HRAddBankCardFragment;
import com.galdarix.hairy.ui.cashier.HRBindWithdrawBankCardFragment;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HRCardListSelectFragment extends HRBaseFragment {

	private String title;
	/**
	 * Index into bankList, not into the adapter; initView checks adapter row selectedIndex+1 to
	 * step over the header row.
	 */
	private int selectedIndex;
	private AccountListAdapter adapter;
	private HRFrameLayout4Loading loadingLayout;
	private List<GetBankCardListBodyModel> bankList;

	/**
	 * Operation code that decides whether the add button is shown and which binding screen it
	 * opens; it falls back to the shortcut binding code when the caller passes none.
	 */
	private String bindCardType;

	/**
	 * Launches this fragment inside a common activity with request code 10000; the caller gets the
	 * chosen card in onActivityResult under the extra "selected_bank".
	 */
	public static void start(Fragment fragment, String title, int selected, String bindCardTypeCode, GetBankCardListResponseModel bankList) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putInt("selected", selected);
		args.putString("bindCardTypeCode", bindCardTypeCode);
		args.putSerializable("bank_list", bankList);
		HRCommonActivity.startForResult(fragment, 10000, HRCardListSelectFragment.class, args);
	}


	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.hr_fragment_group_list_view, container, false);
		Bundle args = getArguments();
		if (args != null) {
			title = args.getString("title");
			selectedIndex = args.getInt("selected", 0);
			GetBankCardListResponseModel bankData = (GetBankCardListResponseModel) args.getSerializable("bank_list");
			if (bankData != null) {
				// Only the response body list is kept; bankList stays null when no list was
				// passed.
				bankList = bankData.body;
			}
			bindCardType = args.getString("bindCardTypeCode");
			if (bindCardType == null) {
				bindCardType = BankCardOperation.binding_shortcut.getCode();
			}
		}
		return root;
	}

	@Override
	public void initView() {
		((HRTitleView) findView(R.id.title_view)).setTitle(title);
		loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
		//绑定快捷类型的支持增加银行卡
		if (bindCardType.equals(BankCardOperation.binding_shortcut.getCode())) {
			findView(R.id.bt_add_bank_card).setVisibility(View.VISIBLE);
			findView(R.id.bt_add_bank_card).setOnClickListener(this);
		}
		ListView listView = (ListView) findView(R.id.group_listview);
		List<AccountListItem> items = new ArrayList<>();
		// Header row at position 0, which onListItemClick ignores.
		items.add(AccountListItem.create(0, ""));
		if (bankList != null) {
			for (GetBankCardListBodyModel bank : bankList) {
				items.add(
						AccountListItem.create(
								BankIconHelper.getBankIcon(getActivity(), bank.bankCode),
								bank.bankName,
								R.style.text_30_333333,
								StringUtils.maskCardNumber(bank.cardNo) + "  " + BankCardType.getDesc(bank.cardType),
								R.style.text_28_gray,
								false
								)
						);
			}
		}
		adapter = new AccountListAdapter(getActivity(), items);
		// More than one row means at least one card besides the header. For example, with three
		// cards and selected 1, row 2 (the second card) is checked. With only the header, the
		// empty-state tip is shown instead.
		if (adapter.getCount() > 1) {
			adapter.getItem(selectedIndex+1).checkState = 1;//check selected
		}else {
			loadingLayout.resetNetworkBackground();
			loadingLayout.setEmptyTip("你还未绑定银行卡");//银行卡列表为空,或者加载数据失败
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onListItemClick(parent, view, position, id);
		if (position == 0) {
			return;
		}
		// Single-choice update: the tapped row becomes checked and every other row with a nonzero
		// itemType is unchecked; rows with itemType 0 keep their state.
		for (int i=0; i<adapter.getCount(); i++) {
			AccountListItem item = adapter.getItem(i);
			if (item.itemType != 0) {
				if (i == position) {
					item.checkState = 1;
				} else {
					item.checkState = 0;
				}
			}
		}
		adapter.notifyDataSetInvalidated();
		// position-1 undoes the header offset, e.g. tapping row 3 returns bankList.get(2).
		GetBankCardListBodyModel bank = bankList.get(position-1);
		Intent data = new Intent();
		data.putExtra("selected_bank", bank);
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		if (v.getId() == R.id.bt_add_bank_card) {
			// Withdraw binding opens its own screen; shortcut binding opens the add-card screen
			// with the bind business type set in the SMS parameters.
			if (bindCardType.equals(BankCardOperation.binding_withdraw.getCode())) {
				HRBindWithdrawBankCardFragment.start(this);
			}else if (bindCardType.equals(BankCardOperation.binding_shortcut.getCode())) {
				//绑定快捷银行卡
				SMSVerifyParamsModel params = new SMSVerifyParamsModel();
				params.bizType = BizType.BIND_KJT_BANK.getCode();
				HRAddBankCardFragment.start(this, params);
			}

		}
	}

	//绑定银行卡成功后
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 10004 with RESULT_OK carries the newly bound card as a bin-lookup model under
		// "bankcard_info".
		if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
			GetBankCardBinBodyModel bank = (GetBankCardBinBodyModel) data.getSerializableExtra("bankcard_info");
			if (bank != null) {
				// Clears the empty-state background that initView set when the list had no cards.
				if (loadingLayout != null) {
					loadingLayout.resetAllBackgrounds();
				}

				// Converts the bin model into a list model so onListItemClick can return it like
				// the cards passed in; cardType is not set, so the new row's subtitle shows only
				// the masked number.
				GetBankCardListBodyModel bankCard = new GetBankCardListBodyModel();
				bankCard.bankCode = bank.bankCode;
				bankCard.cardNo = bank.cardNumber;
				bankCard.bankName = bank.bankName;
				bankCard.bankcardId = bank.bankcardId;

				if (bankList == null) {
					bankList = new ArrayList<>();
				}
				// Appending to both bankList and the adapter keeps adapter position equal to
				// bankList index + 1.
				bankList.add(bankCard);

				adapter.add(
						AccountListItem.create(
								BankIconHelper.getBankIcon(getActivity(), bankCard.bankCode),
								bankCard.bankName,
								R.style.text_30_333333,
								StringUtils.maskCardNumber(bankCard.cardNo),
								R.style.text_30_333333,
								false
								)
						);
				adapter.notifyDataSetInvalidated();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}//end onActivityResult

}

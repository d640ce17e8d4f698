/*
 * Hosts the two fund-out forms, to bank card and to balance, and swaps them in one container from
 * a two-button radio group. The balance passed in the arguments is forwarded to whichever child
 * fragment is created. A child is looked up by its tag before a new one is built, so an existing
 * instance is reused. onActivityResult either switches back to the bank-card tab or passes a newly
 * chosen card to the bank-card child.
 */
package com.galdarix.hairy.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

import java.util.List;

/**
 * @category 资金转出
 */
public class HRFundOutFragment extends HRBaseFragment implements
		OnCheckedChangeListener {
	public static final String TO_BALANCE_TAG = "FUND_OUT_TO_BALANCE";
	/**
	 * Serves both as the child fragment's tag and as the key compared in showFragment.
	 */
	public static final String TO_BANKCARD_TAG = "FUND_OUT_TO_BANKCORD";

	private RadioGroup fundOutGroup;
	private String balance;
	List<GetBankCardListBodyModel> bankCards;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Stays null when no arguments were given. Children then receive a null balance.
			balance = bundle.getString("balance");
		}

		View view = inflater.inflate(R.layout.hr_fragment_fund_out, container, false);
		return view;
	}

	@Override
	public void initViews() {
		fundOutGroup = (RadioGroup) findView(R.id.rg_fund_out);
		fundOutGroup.setOnCheckedChangeListener(this);

		RadioButton leftButton = (RadioButton) findView(R.id.rb_left_btn);
		// The group listener is already registered, so checking this button fires onCheckedChanged
		// and shows the bank-card form first.
		leftButton.setChecked(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results that carry an Intent are handled. Cancelled results leave the
		// current form unchanged.
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == 10004) {
				RadioButton leftButton = (RadioButton) findView(R.id.rb_left_btn);
				leftButton.setChecked(true);
			} else if (requestCode == 10000) {
				// 将新选的银行卡显示在转出到银行卡的表单里面
				GetBankCardListBodyModel selectedCard = (GetBankCardListBodyModel) data
						.getSerializableExtra("selected_bank");
				Fragment fragment = getChildFragmentManager()
						.findFragmentByTag(TO_BANKCARD_TAG);
				if (fragment != null) {
					HRFundOutToBankCardFragment fundOutToBankCardFragment = (HRFundOutToBankCardFragment) fragment;
					fundOutToBankCardFragment.selectCard(selectedCard);
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_left_btn) {
			showFragment(TO_BANKCARD_TAG);
		} else if (checkedId == R.id.rb_right_btn) {
			showFragment(TO_BALANCE_TAG);
		}
	}

	private void showFragment(String tag) {
		FragmentManager fm = getChildFragmentManager();
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment == null) {
			// Compares references, not text. This works because onCheckedChanged passes the
			// constants themselves. Any other string falls through to the return and shows
			// nothing.
			if (tag == TO_BANKCARD_TAG) {
				fragment = new HRFundOutToBankCardFragment();
				((HRFundOutToBankCardFragment) fragment).putArgument("balance", balance);
				((HRFundOutToBankCardFragment) fragment).commitArguments();
			} else if (tag == TO_BALANCE_TAG) {
				fragment = new HRFundOutToBalanceFragment();
				((HRFundOutToBalanceFragment) fragment).putArgument("balance", balance);
				((HRFundOutToBalanceFragment) fragment).commitArguments();
			} else {
				return;
			}
		}
		// replace removes whatever form is in the container. commitAllowingStateLoss does not
		// throw if state was already saved, but the switch may then be lost on restore.
		fm.beginTransaction()
				.replace(R.id.layout_fund_out, fragment, tag)
				.commitAllowingStateLoss();
	}

	private void loadBankCards() {
		LoadingDialog loading = LoadingDialog.create(getActivity());
		ApiClient.getInstance().getBankCardList("1", new FundOutBankCardsCallback(
				this, getActivity(), loading));
	}
}

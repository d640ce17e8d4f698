/*
 * Bank card picker that loads the list from the server and returns the tapped card as its result.
 * The arguments carry a BankCardListArgs whose code is sent with the list request. initView wires
 * the add-card title icon and retry, creates an empty adapter and starts the first load.
 * BankCardLoadCallback and LoadingRetryListener receive this fragment, so they can reach the
 * package-private adapter, loadingLayout and loadBankCards. A result for request 10004 triggers a
 * reload.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constants.BankCardListArgs;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.mine.adapter.BankCardListAdapter;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.HRTitleView;

import java.util.ArrayList;

public class HRNewBankcardSelectListFragment extends HRBaseFragment {

	private ListView listView;
	BankCardListAdapter adapter;

	HRFrameLayout4Loading loadingLayout;
	/**
	 * Must be present in the arguments under its class name, since loadBankCards reads its code on
	 * every load.
	 */
	BankCardListArgs bankQuery;
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			bankQuery = (BankCardListArgs) args.getSerializable(BankCardListArgs.class.getName());
		}
		
		View root = inflater.inflate(R.layout.hr_fragment_bankcard_select_list, container, false);
		return root;
	}



	@Override
	public void initView() {
		HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
		titleView.setRightIcon(R.drawable.ic_add_bankcard);
		titleView.setRightClickListener(new AddCardClickListener(this));
		loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
		loadingLayout.setOnRetryListener(new LoadingRetryListener(this));
		initList();
		loadBankCards();
	}
	

	private void initList() {
		listView = (ListView) findView(R.id.listView);
		// Starts empty; rows appear only after data is added to this adapter.
		adapter = new BankCardListAdapter(getActivity(), new ArrayList<GetBankCardListBodyModel>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onListItemClick(parent, view, position, id);
		// Only clicks from this fragment's own list return a card.
		if (parent == listView) {
			Intent data = new Intent();
			// The card goes back with the model's class name as the extra key.
			data.putExtra(GetBankCardListBodyModel.class.getName(), adapter.getItem(position));
			finishWithResult(Activity.RESULT_OK, data);
		}
	}
	
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// Any result code for request 10004 reloads the list, including a cancel.
		if (requestCode == 10004) {
			loadBankCards();
		}
	}

	final void loadBankCards() {
		// Switches the loading layout to its loading state before the request starts; the callback
		// receives this fragment and the activity.
		loadingLayout.resetLoadingBackground();
		ApiClient.getInstance().getBankCardList(bankQuery.getCode(), new BankCardLoadCallback(this, getActivity()));
	}
}

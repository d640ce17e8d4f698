/*
 * Shows the user's previously used bank cards in a list and returns the one they tap to the
 * calling activity. initViews builds an adapter over an initially empty bankCardItems list, then
 * starts the load through ApiClient with a BankCardListCallback that receives this fragment.
 * Retries go through a BankCardListRetryListener that also holds this fragment. A tap on any row
 * after the first marks that row as checked, reads the matching entry from bankCards and finishes
 * the activity with RESULT_OK. The entry is read at one index lower than the tapped position.
 */
package com.galdarix.hairy.ui.life;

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
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.enums.LoginSource;
import com.galdarix.hairy.model.api.model.GetBankCardListResponseModel;
import com.galdarix.hairy.model.api.model.GetContactsBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.HRTitleView;

import java.util.ArrayList;
import java.util.List;

public class HRHistoryBankCardListSelectFragment extends HRBaseFragment {

	HRFrameLayout4Loading loadingLayout;
	ArrayList<AccountListItem> bankCardItems;// 要显示的数据
	AccountListAdapter adapter; // 适配器
	List<GetContactsBodyModel> bankCards;

    public static void launch(Fragment fragment, LoginSource loginSource, String topic, GetBankCardListResponseModel bankCardListResponse) {
    }
	
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.hr_fragment_group_list_view, container, false);
	}

	@Override
	public void initViews() {
		// 设置标题栏的标题
        HRTitleView titleView = (HRTitleView) this.findView(R.id.title_view);
        titleView.setTitle("历史转账银行");

        loadingLayout = (HRFrameLayout4Loading) this.findView(R.id.loading_layout);
		
		ListView listView = (ListView) this.findView(R.id.group_listview);
		// The list starts empty, so the ListView shows nothing until the load fills it.
		bankCardItems = new ArrayList<AccountListItem>();
		
		adapter = new AccountListAdapter(getActivity(), bankCardItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// This runs only after loadingLayout and the adapter exist, because loadBankCards uses
		// loadingLayout straight away.
		loadBankCards();
		loadingLayout.setOnRetryListener(new BankCardListRetryListener(this));
	}
	
	final void loadBankCards() {
		// Puts the loading layout back into its loading state before each request, on the first
		// load and on every retry.
		loadingLayout.resetLoadingBackground();
		ApiClient.getInstance().getHistoryBankCards(new BankCardListCallback(this, getActivity()));
	}
	
	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onListItemClick(parent, view, position, id);
		// Row 0 is never a selectable card, so a tap there does nothing and the activity stays
		// open.
		if (0 != position) {
			// Only checkable items change: the tapped one gets checked = 1 and every other
			// checkable one gets 0, so at most one stays checked.
			for (int i = 0; i < adapter.getCount(); i++) {
				AccountListItem item = adapter.getItem(i);
				if (item.checkable != 0) {
					if (i == position) {
						item.checked = 1;
					} else {
						item.checked = 0;
					}
				}
			}
			adapter.notifyDataSetInvalidated();

			// Adapter rows are one ahead of bankCards; for example, tapping position 3 returns
			// bankCards.get(2).
			GetContactsBodyModel selecteditem = bankCards.get(position - 1);
			Intent result = new Intent();
			result.putExtra("selected_bank_card_number", selecteditem.accountNo);
			result.putExtra("selected_bank_card_hoster",
					selecteditem.accountName);
			// The caller reads these two extras; HRTransferAccountFragment expects them under
			// request code 10006.
			getActivity().setResult(Activity.RESULT_OK, result);
			getActivity().finish();
		}
	}

}

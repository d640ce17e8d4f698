/*
 * Lists the user's past transfer contacts and returns the one they tap to the calling activity. It
 * works the same way as the bank-card picker: an adapter over an initially empty contactItems
 * list, a ContactsListCallback that loads the data, and a ContactsRetryListener for retries. Both
 * helpers receive this fragment. A tap on any row after the first checks that row, looks up the
 * contact at the position minus one, and finishes with RESULT_OK.
 */
package com.galdarix.hairy.ui.life;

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
import com.galdarix.hairy.model.api.model.GetContactsBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.HRTitleView;

import java.util.ArrayList;
import java.util.List;

public class HRHistroyContactsListSelectFragment extends HRBaseFragment {

	HRFrameLayout4Loading loadingLayout;
	ArrayList<AccountListItem> contactItems;// 要显示的数据
	AccountListAdapter adapter; // 适配器
	List<GetContactsBodyModel> contacts;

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
        titleView.setTitle("历史联系人");

		loadingLayout = (HRFrameLayout4Loading) this.findView(R.id.loading_layout);
		
		ListView listView = (ListView) this.findView(R.id.group_listview);
		// The list starts empty; rows appear only once the load has filled it.
		contactItems = new ArrayList<AccountListItem>();
		adapter = new AccountListAdapter(getActivity(),
				contactItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// This comes after loadingLayout is assigned, because loadContacts resets that layout
		// before it sends the request.
		loadContacts();
		loadingLayout.setOnRetryListener(new ContactsRetryListener(this));
	}


	final void loadContacts() {
		loadingLayout.resetLoadingBackground();
		ApiClient.getInstance().getHistoryContacts(new ContactsListCallback(this, getActivity()));
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onListItemClick(parent, view, position, id);
		// Position 0 is excluded, so a tap on the first row neither changes the checks nor closes
		// the screen.
		if (0 != position) {
			for (int i = 0; i < adapter.getCount(); i++) {
				AccountListItem item = adapter.getItem(i);
				// Rows that are not checkable keep their state; among the checkable ones, only the
				// tapped row ends up checked.
				if (item.checkable != 0) {
					if (i == position) {
						item.checked = 1;
					} else {
						item.checked = 0;
					}
				}
			}
			adapter.notifyDataSetInvalidated();

			// contacts lags the adapter by one; for example, position 1 maps to contacts.get(0).
			GetContactsBodyModel selecteditem = contacts.get(position - 1);
			Intent result = new Intent();
			// The extra is named accountName but carries contactIdentity.
			// HRTransferAccountFragment reads it under request code 10007.
			result.putExtra("accountName", selecteditem.contactIdentity);
			getActivity().setResult(Activity.RESULT_OK, result);
			getActivity().finish();
		}
	}
}

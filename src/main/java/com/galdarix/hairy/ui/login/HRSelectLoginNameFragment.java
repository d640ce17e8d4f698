/*
 * Lets the user choose between the phone number and the email passed in arguments as the login
 * name. The two values fill a two-row list, and a tap marks one row checked and records its index.
 * The OK button maps that index back to phone or email and sends it to confirmLoginName with a
 * SelectLoginNameCallback that also receives the chosen name.
 */
package com.galdarix.hairy.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.model.api.ApiClient;

import java.util.ArrayList;

public class HRSelectLoginNameFragment extends HRBaseFragment {

	private String phone, email;

	private AccountListAdapter adapter;
	
	/**
	 * Defaults to 0, so pressing OK without tapping a row submits the phone.
	 */
	private int selectedIndex;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			// Without arguments both stay null and the rows are built with null text.
			phone = args.getString("phone");
			email = args.getString("email");
		}

		return inflater.inflate(R.layout.hr_fragment_select_login_name,
				container, false);
	}

	@Override
	public void initViews() {
		ListView listView = (ListView) findView(R.id.listview);

		ArrayList<AccountListItem> items = new ArrayList<AccountListItem>();
		// Row order matters: onViewClick treats index 0 as phone and any other index as email.
		items.add(AccountListItem.create(0, phone, R.style.text_30_333333, null,
				R.style.text_30_333333, true));
		items.add(AccountListItem.create(0, email, R.style.text_30_333333, null,
				R.style.text_30_333333, false));
		adapter = new AccountListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findView(R.id.bt_ok).setOnClickListener(this);
	}

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position,
                               long id) {
        super.onListItemClick(parent, view, position, id);
        // Radio-style selection: each checkable row is marked checked only if it is the tapped
        // row, and rows whose checkable is 0 are left as they are.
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
        // Recorded even when the tapped row is not checkable.
        selectedIndex = position;
        // Invalidating makes the list rebuild its rows so the new checked flags are drawn.
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.bt_ok) {
            String name;
            if (selectedIndex == 0) {
                name = phone;
            } else {
                name = email;
            }

            LoadingDialog progressDialog = LoadingDialog.show(getActivity());
            ApiClient.getInstance().confirmLoginName(name, new SelectLoginNameCallback(this,
                    getActivity(), progressDialog, name));
        }
    }
}

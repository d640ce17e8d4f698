/*
 * Fills the history contacts picker from the server's contact list. It writes into the fragment's
 * contacts, contactItems and adapter. The loading view is offered only while the fragment is
 * attached, and an empty result shows an empty tip.
 */
package com.galdarix.hairy.ui.life;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetContactsBodyModel;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts transferred to before: a gap row, then one choice row per contact (account and
 * masked name).
 */
class ContactsListCallback extends BaseCallBack<List<GetContactsBodyModel>> {

	private final HRHistroyContactsListSelectFragment fragment;

	ContactsListCallback(HRHistroyContactsListSelectFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected HRFrameLayout4Loading getLoadingView() {
		// Once detached, null is returned instead of the fragment's loadingLayout.
		return fragment.isAdded() ? fragment.loadingLayout : null;
	}

	@Override
	protected void onSuccess(List<GetContactsBodyModel> contacts) {
		// Late replies for a fragment that has left are ignored.
		if (!fragment.isAdded()) {
			return;
		}
		// A null body becomes an empty list, so the loop and the empty check below work unchanged.
		fragment.contacts = contacts == null ? new ArrayList<GetContactsBodyModel>() : contacts;
		// Rows are cleared before the gap row and one row per contact are rebuilt, so reloading
		// never duplicates rows.
		fragment.contactItems.clear();
		fragment.contactItems.add(AccountListItem.createSpace(0, ""));
		for (GetContactsBodyModel contact : fragment.contacts) {
			// The contact's name is preferred; when it is empty, the account name is used.
			// Example: name "" and accountName "Li" gives "Li", which is then masked.
			String name = TextUtils.isEmpty(contact.name) ? contact.accountName : contact.name;
			// The row has no icon (0), the contact identity as title, and the masked name as
			// subtitle, or blank when both names are empty.
			fragment.contactItems.add(AccountListItem.createItem(0,
					contact.contactIdentity,
					R.style.text_30_333333,
					TextUtils.isEmpty(name) ? "" : StringUtils.maskText(name),
					R.style.text_28_gray,
					false));
		}
		fragment.adapter.notifyDataSetChanged();
		// The tip appears only when there are no contacts; the gap row stays.
		if (fragment.contacts.isEmpty()) {
			fragment.loadingLayout.resetNetworkBackground();
			fragment.loadingLayout.setEmptyTip("暂无历史联系人");
		}
	}
}

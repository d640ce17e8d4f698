package com.galdarix.hairy.ui.life;

import android.view.View;

/**
 * Retry of the history contacts: they load again.
 */
class ContactsRetryListener implements View.OnClickListener {

	private final HRHistroyContactsListSelectFragment fragment;

	ContactsRetryListener(HRHistroyContactsListSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadContacts();
	}
}

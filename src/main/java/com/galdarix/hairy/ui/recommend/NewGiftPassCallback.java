/*
 * Runs after the login check from the gift dialog's go button: it closes the dialog and opens
 * GoodMessageActivity.
 */
package com.galdarix.hairy.ui.recommend;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

class NewGiftPassCallback implements HRLoginStateWrapper.PassCallback{

	NewGiftGoListener listener;
	
	NewGiftPassCallback(NewGiftGoListener listener){
		this.listener=listener;
	}
	
	@Override
	public void onPass(int action) {
		// Read before dismiss so the start does not rely on the fragment still being attached.
		FragmentActivity activity = listener.fragment.getActivity();
		listener.fragment.dismiss();
		activity
				.startActivity(
						new Intent(activity,
								GoodMessageActivity.class));
	}
}

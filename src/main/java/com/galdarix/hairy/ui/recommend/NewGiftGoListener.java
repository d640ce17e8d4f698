package com.galdarix.hairy.ui.recommend;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

class NewGiftGoListener implements View.OnClickListener{

	NewGiftDialogFragment fragment;
	
	NewGiftGoListener(NewGiftDialogFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(final View v) {
		// The view's context is cast to FragmentActivity, so the dialog must sit in one. Login is
		// asked for with ANY_TIME before moving on.
		HRLoginStateWrapper.goForLogin((FragmentActivity)v.getContext(),
				new NewGiftPassCallback(this),
				HRLoginStateWrapper.ANY_TIME);
	}

}

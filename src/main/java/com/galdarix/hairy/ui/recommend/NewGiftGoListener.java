package com.galdarix.hairy.ui.recommend;

import android.view.View;

import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

class NewGiftGoListener implements View.OnClickListener{

	NewGiftDialogFragment fragment;
	
	NewGiftGoListener(NewGiftDialogFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(final View v) {
		// The dialog's own activity (the view's context is the dialog's themed wrapper). Login is
		// asked for with ANY_TIME before moving on.
		HRLoginStateWrapper.goForLogin(fragment.getActivity(),
				new NewGiftPassCallback(this),
				HRLoginStateWrapper.ANY_TIME);
	}

}

/*
 * Closes the gift dialog it was built for when its view is clicked.
 */
package com.galdarix.hairy.ui.recommend;

import android.view.View;

class NewGiftCloseListener implements View.OnClickListener{

	NewGiftDialogFragment fragment;
	
	NewGiftCloseListener(NewGiftDialogFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}

}

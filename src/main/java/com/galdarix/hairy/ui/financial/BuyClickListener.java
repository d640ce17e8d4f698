package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

 /**
  * Click handler for the dialog's buy button. Its onClick is native and receives the owning
  * fragment.
  */
 class BuyClickListener implements View.OnClickListener {
	
	HRPayDialogFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1542, 1543});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	BuyClickListener(HRPayDialogFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public native void onClick(View v);
}

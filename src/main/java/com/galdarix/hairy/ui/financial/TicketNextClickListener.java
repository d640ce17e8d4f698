package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for the coupon row of the pay dialog. Its onClick is native.
 */
class TicketNextClickListener implements View.OnClickListener {
	
	HRPayDialogFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1534, 1535});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	TicketNextClickListener(HRPayDialogFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public native void onClick(View v);
}

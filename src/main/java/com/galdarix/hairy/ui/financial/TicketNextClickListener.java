/*
 * Passes the pay dialog's product id, offered 理财金, lcj setting, current 理财金 display state and
 * coupon list to CouponActivity, which is started for a result through the fragment.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.ui.test.CouponActivity;
import android.content.Intent;

/**
 * Click handler for the coupon row of the pay dialog.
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
	public void onClick(View v) {
		// Opens the coupon picker; its choice comes back to the dialog's onActivityResult (292).
		Utils.toEvent(fragment.getActivity(), "purchase_005");
		Intent intent = new Intent(fragment.getActivity(), CouponActivity.class);
		intent.putExtra("bidId", fragment.id);
		// This is the formatted 理财金 from CouponCallback, null when the product offers none or
		// before the coupons have loaded.
		intent.putExtra("templicaijin", HRPayDialogFragment.getTempLicaijin(fragment));
		// This is the dialog's lcj argument, "F" by default.
		intent.putExtra("suppoutLicaijin", fragment.lcj);
		// True only while 理财金 is the current choice.
		intent.putExtra("isLcjShow", HRPayDialogFragment.isLcjShow(fragment));
		intent.putExtra("list", HRPayDialogFragment.getList(fragment));
		fragment.startActivityForResult(intent, HRPayDialogFragment.REQUEST_OK);
	}
}

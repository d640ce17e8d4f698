package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.widget.ShowCustomDialog;

 /**
  * Callback for a ShowCustomDialog that carries the amount to buy.
  */
 class BuyConfirmListener implements ShowCustomDialog.ShowListener{
	
	BuyClickListener owner;
	
	/**
	 * This holds the string captured at construction, so later edits to the amount field do not
	 * change it.
	 */
	String money;

	static {
		fixHelper.fixfunc(new int[]{2574, 2575, 2576});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	BuyConfirmListener(BuyClickListener owner,String money){
		this.owner = owner;
		this.money = money;
	}

	@Override
	public void showLeft() {
		// Cancelled: the pay dialog stays open with the amount.
	}

	@Override
	public void showRight() {
		// Confirmed: orders the amount captured when the button was pressed.
		HRPayDialogFragment.buy(owner.fragment, money);
	}
}

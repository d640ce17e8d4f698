/*
 * Handles clicks for WithDrawDialogFragment. The left image cancels the dialog. Each row marks its
 * own image selected and the other unselected, then sets the fragment's quick to 1 or 0.
 */
package com.galdarix.hairy.ui.balance;

import android.view.View;

import com.galdarix.hairy.R;

/**
 * the click Listener for 
 * @com.galdarix.hairy.ui.balance.WithDrawDialogFragment
 */
class WithDrawDialogFragmentClickListener implements View.OnClickListener {
	/**
	 * Set by the constructor; a null fragment fails on the first click.
	 */
	WithDrawDialogFragment fragment;

	WithDrawDialogFragmentClickListener(WithDrawDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_left:
			fragment.cancel();
			break;
		case R.id.rl_quick:
			fragment.img_quick.setImageResource(R.drawable.dialog_selected);
			fragment.img_nomal.setImageResource(R.drawable.dialog_unselect);
			fragment.quick = 1;
			break;
		case R.id.rl_nomal:
			fragment.img_nomal.setImageResource(R.drawable.dialog_selected);
			fragment.img_quick.setImageResource(R.drawable.dialog_unselect);
			fragment.quick = 0;
			break;
		}

	}

}

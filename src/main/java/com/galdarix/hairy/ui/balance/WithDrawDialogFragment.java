/*
 * A dialog for choosing between two withdrawal rows, closed by tapping the left image. initView
 * looks up the views and gives their clicks to a WithDrawDialogFragmentClickListener. That
 * listener swaps the selected and unselected images between img_quick and img_nomal and records
 * the choice in quick.
 */
package com.galdarix.hairy.ui.balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class WithDrawDialogFragment extends HRBaseDialogFragment implements View.OnClickListener {

	RelativeLayout rl_quick, rl_nomal;
	ImageView img_quick, img_nomal, img_left;
	/**
	 * 1 after rl_quick is tapped and 0 after rl_nomal; it stays 0 until a row is tapped.
	 */
	int quick;// 是否为快速提现

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancel(true);
		_actionBar.hide();
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.modle_balance_withdraw, container, false);
		return view;
	}

	@Override
	public void initView() {
		rl_quick = (RelativeLayout) findViewById(R.id.rl_quick);
		rl_nomal = (RelativeLayout) findViewById(R.id.rl_nomal);
		img_quick = (ImageView) findViewById(R.id.img_quick);
		img_nomal = (ImageView) findViewById(R.id.img_nomal);
		img_left = (ImageView) findViewById(R.id.img_left);
		// One listener instance serves all three views and writes the fragment's image fields and
		// quick directly, so the lookups above must come first.
		WithDrawDialogFragmentClickListener listen = new WithDrawDialogFragmentClickListener(this);
		rl_quick.setOnClickListener(listen);
		rl_nomal.setOnClickListener(listen);
		img_left.setOnClickListener(listen);
	}

	@Override
	public void doOnClick(View v) {
		switch (v.getId()) {
		case R.id.img_left:
			cancel();
			break;
		// Both images are set on every tap, so only the tapped row shows as selected.
		case R.id.rl_quick:
			img_quick.setImageResource(R.drawable.dialog_selected);
			img_nomal.setImageResource(R.drawable.dialog_unselect);
			quick = 1;
			break;
		case R.id.rl_nomal:
			img_nomal.setImageResource(R.drawable.dialog_selected);
			img_quick.setImageResource(R.drawable.dialog_unselect);
			quick = 0;
			break;
		}
	}
}

/*
 * Dialog fragment built from hr_dialog_bank that routes taps by view id in doOnClick.
 * doOnCreateView inflates the layout without a parent and keeps it in the inherited root field,
 * and initView looks up the No row and the two title texts.
 */
package com.galdarix.hairy.ui.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.mybank.HRBankCardsManagerActivity;
import com.galdarix.hairy.util.Utils;

public class HRBankDialog extends HRBaseDialogFragment {
	private RelativeLayout rlNo;
	TextView tv_dialog_title,tv_dialog_title3;

	
	/**
	 * Fragments need a public no-argument constructor so the system can recreate them, so this one
	 * stays even though it is empty.
	 */
	public HRBankDialog() {
	}

	@Override
	public void doOnClick(View v) {
		switch (v.getId()) {
		case R.id.rlNo:
			Utils.toEvent(getActivity(), "fund_003");
			dismiss();
			break;
		// Yes logs fund_002, opens the bank card manager, then dismisses. No only logs fund_003 and
		// dismisses.
		case R.id.rlYes:
			Utils.toEvent(getActivity(), "fund_002");
			Intent intent=new Intent(getActivity(),HRBankCardsManagerActivity.class);
			// getActivity() is used both to build the intent and to start it, so the card manager
			// opens in the host activity's task before the dialog goes away.
			getActivity().startActivity(intent);
			dismiss();
			break;
		}
	}

	@Override
	public void initView() {
		rlNo = (RelativeLayout) findViewById(R.id.rlNo);
		tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
		tv_dialog_title3 = (TextView) findViewById(R.id.tv_dialog_title3);
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.hr_dialog_bank, null);
		return root;
	}

}

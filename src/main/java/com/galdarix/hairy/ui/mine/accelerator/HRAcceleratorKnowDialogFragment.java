/*
 * Shows an accelerator notice; tapping the rlNo area marks the activity id taken from the
 * "currentActivityId" argument as known in AcceleratorManager, then finishes with result code -1
 * and a "flag" extra of false.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**
 * 加速器提示
 * 
 */

public class HRAcceleratorKnowDialogFragment extends HRBaseDialogFragment {
	private RelativeLayout noLayout;
	private int activityId;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle b = getArguments();
		if (b != null) {
			// Defaults to 0 when the argument is absent, and markKnown then receives 0.
			activityId = b.getInt("currentActivityId", 0);
		}
		return inflater.inflate(R.layout.hr_dialog_know_accelerator,
				container);
	}

	@Override
	public void initViews() {
		noLayout = (RelativeLayout) findView(R.id.rlNo);
		noLayout.setOnClickListener(this);
	}

	@Override
	public void onViewClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
			case R.id.rlNo:
				AcceleratorManager.getInstance().markKnown(activityId);
				i.putExtra("flag", false);
				// -1 is the value of Activity.RESULT_OK.
				finishWithResult(-1, i);
				break;
		}
	}
}

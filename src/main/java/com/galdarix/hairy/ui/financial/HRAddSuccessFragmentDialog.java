/*
 * Shows a dialog built in code that confirms the coupon was added, with one button that closes it.
 */
package com.galdarix.hairy.ui.financial;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**
 * Says that the investment coupon was added and can be found under 可使用.
 */
public class HRAddSuccessFragmentDialog extends HRBaseDialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops the system title bar, so the message is the only heading.
		setStyle(STYLE_NO_TITLE, getTheme());
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 16 dp of padding converted to pixels with the fraction dropped: at density 3.0 this is
		// 48 px.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				inflater.getContext().getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(inflater.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView message = new TextView(inflater.getContext());
		message.setText("添加成功！投资券已放入“可使用”列表");
		message.setGravity(Gravity.CENTER);
		message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// Extra padding above and below, of the same size, spaces the message from the top edge
		// and from the button.
		message.setPadding(0, pad, 0, pad);
		layout.addView(message);
		Button ok = new Button(inflater.getContext());
		ok.setText("我知道了");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Allowing state loss lets a tap still close the dialog after the activity has
				// saved its state.
				dismissAllowingStateLoss();
			}
		});
		layout.addView(ok);
		return layout;
	}
}

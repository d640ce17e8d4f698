/*
 * Builds a small dialog in code with a title, a single-line field for a coupon code and cancel and
 * confirm buttons. Confirm trims the code and refuses an empty one with a tip. Otherwise it closes
 * the dialog with RESULT_OK and the code under "couponNo". It then passes the same Intent to the
 * host activity, if the host implements FragmentResultCallback.
 */
package com.galdarix.hairy.ui.financial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.util.Util;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**
 * Asks for the number of an investment coupon (投资券) to add. Confirming hands the number to the
 * host activity's onFragmentResult with InvestmentSecuritiesActivity.REQUESTCODE_ADD, RESULT_OK and
 * "couponNo"; the host adds it.
 */
public class HRAddInvestmentFragmentDialog extends HRBaseDialogFragment {

	/**
	 * Set in doOnCreateView and read by submit, so submit only works once the view exists.
	 */
	private EditText et_code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_TITLE drops the system title bar, since the layout draws its own title.
		setStyle(STYLE_NO_TITLE, getTheme());
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				inflater.getContext().getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(inflater.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(inflater.getContext());
		title.setText("添加投资券");
		title.setGravity(Gravity.CENTER);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		layout.addView(title);
		et_code = new EditText(inflater.getContext());
		et_code.setHint("请输入投资券兑换码");
		et_code.setSingleLine(true);
		layout.addView(et_code);
		LinearLayout buttons = new LinearLayout(inflater.getContext());
		Button cancel = new Button(inflater.getContext());
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		Button ok = new Button(inflater.getContext());
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		// Width 0 with weight 1 on both buttons splits the row evenly between them.
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);
		return layout;
	}

	private void submit() {
		// Trimmed, so a code made only of spaces counts as empty.
		String code = et_code.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			Util.showTip(getActivity(), "请输入投资券兑换码");
			return;
		}
		// The activity is read before dismissing, because once the fragment leaves its activity
		// getActivity can return null.
		Activity host = getActivity();
		Intent data = new Intent();
		data.putExtra("couponNo", code);
		dismissAllowingStateLoss(Activity.RESULT_OK, data);
		// The host is called only if it implements the callback; otherwise this step is skipped.
		if (host instanceof FragmentResultCallback) {
			((FragmentResultCallback) host).onFragmentResult(InvestmentSecuritiesActivity.REQUESTCODE_ADD,
					Activity.RESULT_OK, data);
		}
	}
}

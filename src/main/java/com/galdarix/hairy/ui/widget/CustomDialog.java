/*
 * Shows a simple notice. setContent stores a title and a message in fields. onCreate, which Dialog
 * runs when the dialog is first shown, builds a white rounded vertical box with the title, the
 * message and a 我知道了 button that dismisses it. The texts are read only in onCreate, so setContent
 * has to come before the first show(); a later call changes nothing on screen.
 */
package com.galdarix.hairy.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice box: a title, a message and an OK button that closes it. Built in code.
 */
public class CustomDialog extends Dialog {

	private String title;
	private String message;

	public CustomDialog(Context context) {
		super(context);
	}

	/** The texts shown; call before show(). */
	public void setContent(String title, String message) {
		this.title = title;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView below, because window features cannot be requested
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context context = getContext();
		float density = context.getResources().getDisplayMetrics().density;
		// This is 20 dp converted to pixels and truncated. For example, at density 3 it is 60 px,
		// and half of that, 30 px, is used for the bottom padding and the gaps between views.
		int pad = (int) (20 * density);

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setPadding(pad, pad, pad, pad / 2);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(8 * density);
		box.setBackground(background);

		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.parseColor("#333333"));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		titleView.setGravity(Gravity.CENTER);
		box.addView(titleView);

		TextView messageView = new TextView(context);
		messageView.setText(message);
		messageView.setTextColor(Color.parseColor("#666666"));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		messageParams.topMargin = pad / 2;
		box.addView(messageView, messageParams);

		Button ok = new Button(context);
		ok.setText("我知道了");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		okParams.topMargin = pad / 2;
		box.addView(ok, okParams);

		setContentView(box);
		// The window's own background is made transparent, so the rounded corners of the box show
		// instead of a rectangular window behind it.
		if (getWindow() != null) {
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
	}
}

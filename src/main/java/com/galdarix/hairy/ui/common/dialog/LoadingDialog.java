package com.galdarix.hairy.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The small modal "loading" box shown while a request runs. create() makes it, show() makes and
 * shows it; dismiss() may be called more than once and after the screen has gone.
 */
public class LoadingDialog extends Dialog {

	private static final String DEFAULT_MESSAGE = "加载中...";

	private final String message;
	private final Context owner;

	public LoadingDialog(Context context) {
		this(context, DEFAULT_MESSAGE);
	}

	public LoadingDialog(Context context, String message) {
		super(context);
		this.message = message;
		this.owner = context;
		setCanceledOnTouchOutside(false);
	}

	/** A new dialog, not shown yet. */
	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	/** A new dialog, shown at once (when the screen is still there). */
	public static LoadingDialog show(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.show();
		return dialog;
	}

	public static LoadingDialog showLoading(Context context) {
		return show(context);
	}

	/** The dialog ShowLoadingDialog keeps per screen. */
	private static final java.util.WeakHashMap<Context, java.lang.ref.WeakReference<LoadingDialog>> SHOWN = new java.util.WeakHashMap<Context, java.lang.ref.WeakReference<LoadingDialog>>();

	/** Shows (show true) or dismisses (false) the one loading dialog kept for context. */
	public static void ShowLoadingDialog(Context context, boolean show) {
		java.lang.ref.WeakReference<LoadingDialog> ref = SHOWN.remove(context);
		LoadingDialog dialog = ref == null ? null : ref.get();
		if (dialog != null) {
			dialog.dismiss();
		}
		if (show) {
			SHOWN.put(context, new java.lang.ref.WeakReference<LoadingDialog>(show(context)));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context context = getContext();
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setPadding(padding * 2, padding, padding * 2, padding);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.parseColor("#CC000000"));
		background.setCornerRadius(8 * density);
		box.setBackground(background);

		ProgressBar progress = new ProgressBar(context);
		box.addView(progress, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

		TextView text = new TextView(context);
		text.setText(message);
		text.setTextColor(Color.WHITE);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.topMargin = (int) (8 * density);
		box.addView(text, textParams);

		setContentView(box);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	public void show() {
		if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
			return;
		}
		try {
			super.show();
		} catch (RuntimeException e) {
			// the window of the screen is gone already
		}
	}

	@Override
	public void dismiss() {
		if (!isShowing()) {
			return;
		}
		try {
			super.dismiss();
		} catch (RuntimeException e) {
			// the window of the screen is gone already
		}
	}
}

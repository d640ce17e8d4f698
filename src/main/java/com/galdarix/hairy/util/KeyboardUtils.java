package com.galdarix.hairy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Showing and hiding the soft keyboard.
 */
public class KeyboardUtils {

	private static InputMethodManager imm(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** Hides the keyboard of the activity's focused view. */
	public static void hideKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		View focus = activity.getCurrentFocus();
		if (focus == null) {
			focus = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = imm(activity);
		if (imm != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	/** Shows the keyboard for the activity's focused view. */
	public static void showKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		View focus = activity.getCurrentFocus();
		InputMethodManager imm = imm(activity);
		if (imm == null) {
			return;
		}
		if (focus != null) {
			imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}
	}

	public static void showSoftInput(Activity activity) {
		showKeyboard(activity);
	}

	/** Lets the window resize for the keyboard and opens it with the window. */
	public static void prepareSoftInput(Activity activity) {
		if (activity != null) {
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
					| WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
	}

	/** Lets the window resize for the keyboard, keeping the keyboard as it is. */
	public static void updateSoftInput(Activity activity) {
		if (activity != null) {
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
					| WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		}
	}

	/** Focuses the field and opens the keyboard for it. */
	public static void focusAndShowKeyboard(EditText editText) {
		showSoftInput(editText, 0, null);
	}

	/**
	 * Focuses view and opens the keyboard for it after delayMillis (the view may not be laid out
	 * yet); then runs onShown when given.
	 */
	public static void showSoftInput(final View view, long delayMillis, final Runnable onShown) {
		if (view == null) {
			return;
		}
		view.requestFocus();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = imm(view.getContext());
				if (imm != null) {
					imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				}
				if (onShown != null) {
					onShown.run();
				}
			}
		}, delayMillis);
	}
}

/*
 * Shows a full-width dialog anchored at the bottom of the screen that asks for the pay password
 * and tracks which control was used. The constructor builds the window and calls initView.
 * initView wires OK, forgotten password and close to listener classes in this package. Those
 * listeners reach the private dialog and event method through the static callEvent and getDialog
 * bridges. type picks the tracking keys, and a one-shot Timer opens the keyboard 120 ms after
 * setup. Call show after construction; the callback hears a password only when OK is pressed with
 * a non-empty field.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class CheckPassDialog {
	Activity mthis;
	private Dialog mDialog;
	TextView forget_password_tv;
	TextView ok_tv;
	ImageView close_icon;
	EditText password_tv;
	String className = "";
	// 类型1 -- 购买 2 -- 充值
	String type; 
	boolean isNeedCheck = true;
	IPassCallBack iPassCallBack;

	// Lets the listener classes reach the private event tracking
	static void callEvent(CheckPassDialog dialog, int where) {
		dialog.event(where);
	}

	// Lets the listener classes reach the private dialog
	static Dialog getDialog(CheckPassDialog dialog) {
		return dialog.mDialog;
	}
	
	/**
	 * type must not be null, because event calls type.equals on it and the first tracked click
	 * would throw.
	 */
	public CheckPassDialog(Activity mthis, final String type, final IPassCallBack iPassCallBack) {
		this.mthis = mthis;
		this.type = type;
			mDialog = new Dialog(mthis, R.style.AlertDialogStyle);
			Window window = mDialog.getWindow();
			WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
			window.setAttributes(wl);
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mDialog.setContentView(R.layout.hr_fragment_input_pay_password_dialog);
			mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			this.iPassCallBack = iPassCallBack;
			initView();
		
	}

	public void show() {
			mDialog.show();
	}
	
	public interface IPassCallBack {
		public void iPass(String password);
	}
	
	/**
	 * Maps the pair (type, where) to a tracking key. where 1 is OK, 2 is forgotten password, and
	 * any other value (the close icon passes 3) takes the third key. Types "1" to "4" have their
	 * own keys; any other type, such as "5", falls into the fund_ group.
	 */
	private void event(int where) {
		if (type.equals("1")) {
			if (where == 1) {
				Utils.toEvent(mthis, "purchase_008");
			} else if (where == 2) {
				Utils.toEvent(mthis, "purchase_007");
			} else {
				Utils.toEvent(mthis, "purchase_006");
			}
		} else if (type.equals("2")) {
			if (where == 1) {
				Utils.toEvent(mthis, "balance_007");
			} else if (where == 2) {
				Utils.toEvent(mthis, "balance_009");
			} else {
				Utils.toEvent(mthis, "balance_008");
			}
		} else if (type.equals("3")) {
			if (where == 1) {
				Utils.toEvent(mthis, "Pfund_015");
			} else if (where == 2) {
				Utils.toEvent(mthis, "Pfund_016");
			} else {
				Utils.toEvent(mthis, "Pfund_014");
			}
		} else if (type.equals("4")) {
			if (where == 1) {
				Utils.toEvent(mthis, "Pfund_032");
			} else if (where == 2) {
				Utils.toEvent(mthis, "Pfund_033");
			} else {
				Utils.toEvent(mthis, "Pfund_034");
			}
		} else {
			if (where == 1) {
				Utils.toEvent(mthis, "fund_022");
			} else if (where == 2) {
				Utils.toEvent(mthis, "fund_024");
			} else {
				Utils.toEvent(mthis, "fund_023");
			}
		}
	}

	public void initView() {
		ok_tv = (TextView) mDialog.findViewById(R.id.ok_tv);
		password_tv = (EditText) mDialog.findViewById(R.id.password_tv);
		forget_password_tv = (TextView) mDialog.findViewById(R.id.forget_password_tv);
		// Focus is requested before the dialog is shown, so the field already holds focus when the
		// delayed task opens the keyboard.
		password_tv.setFocusable(true);
		password_tv.setFocusableInTouchMode(true);
		password_tv.requestFocus();

		// A one-shot Timer delays the keyboard by 120 ms so the dialog can show first. The wrapper
		// cancels the timer in finally, so its thread ends even if the task throws.
		final Timer timer = new Timer();
		final PasswordFocusTask focusTask = new PasswordFocusTask(this);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					focusTask.run();
				} finally {
					timer.cancel();
				}
			}
		}, 120);
		forget_password_tv.setOnClickListener(new ForgetPasswordClickListener(this));
		ok_tv.setOnClickListener(new OkClickListener(this));
		close_icon = (ImageView) mDialog.findViewById(R.id.close_icon);
		close_icon.setOnClickListener(new CloseClickListener(this));
		
		DisplayMetrics dm = new DisplayMetrics();
		mthis.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width becomes the display's pixel width and the height set in the constructor is kept,
		// so the sheet spans the screen from edge to edge.
		mDialog.getWindow().setLayout(dm.widthPixels, mDialog.getWindow().getAttributes().height);
	}
}

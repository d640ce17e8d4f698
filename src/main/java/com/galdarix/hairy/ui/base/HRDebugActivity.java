/*
 * A debug screen that switches the server environment, toggles tips, opens the log page and starts
 * the register flow, plus a draggable overlay button that opens this screen. Every environment
 * switch first clears the stored login state in prefs and in the user and account-status tables.
 * It then stores the new env number, calls Utils.toMain(0, false) and finishes. The env preference
 * holds 0, 1 or 2 for the radio choices and 3 for the custom URL typed in the edit text.
 */
package com.galdarix.hairy.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.HRDeviceHelper;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.ui.common.LogActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.UrlUtil;
import com.galdarix.hairy.util.Utils;

import java.lang.reflect.Field;

public class HRDebugActivity extends BaseActivity {
	RadioGroup radioGroup;
	EditText editText;
	Button btnSelf, btn_showTost;
	Button btn, btn_recommend;
	RadioButton rd, rd1, rd2;
	/**
	 * Cached status bar height in pixels; 0 means it has not been read yet, so a failed lookup is
	 * retried on the next call.
	 */
	private static int statusBarHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.env);
		HRTitleView titleView = (HRTitleView) findViewById(R.id.title_view);
		radioGroup = (RadioGroup) findViewById(R.id.radio);
		editText = (EditText) findViewById(R.id.et);
		btnSelf = (Button) findViewById(R.id.btnSelf);
		btn_showTost = (Button) findViewById(R.id.btn_showTost);
		btn_showTost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The "showtip" preference defaults to true; each tap flips it and labels the
				// button with the new state.
				boolean fl = HRPreferencesHelper.getInstance().getBoolean("showtip", true);
				if (fl) {
					btn_showTost.setText("禁止toast中");
					HRPreferencesHelper.getInstance().putBoolean("showtip", false);
				} else {
					btn_showTost.setText("展示toast中");
					HRPreferencesHelper.getInstance().putBoolean("showtip", true);
				}
			}
		});
		boolean fl = HRPreferencesHelper.getInstance().getBoolean("showtip", true);
		if (fl) {
			btn_showTost.setText("展示toast中");
		} else {
			btn_showTost.setText("禁止toast中");
		}

		radioGroup = (RadioGroup) findViewById(R.id.radio);
		editText = (EditText) findViewById(R.id.et);
		btnSelf = (Button) findViewById(R.id.btnSelf);
		btnSelf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HRPreferencesHelper.getInstance().putBoolean("issafe", false);
				HRPreferencesHelper.getInstance().putBoolean("isnew", true);
				HRPreferencesHelper.getInstance().removeUserAuth(true);
				HRPreferencesHelper.getInstance().remove("realname");
				HRDBManager.shareManager().deleteUserEntity();
				HRDBManager.shareManager().deleteAccountStatus();

				// 3 marks the custom-URL environment; UrlUtil.defineUrl takes the edit text as
				// typed, and no radio button is checked for it on the next start.
				int id = 3;
				UrlUtil.changeDebug = id;
				UrlUtil.defineUrl = editText.getText().toString();
				HRPreferencesHelper.getInstance().putInt("env", id);
				// Stored data is cleared and env is written before Utils.toMain, so the switch is
				// recorded before the main screen opens.
				Utils.toMain(0, false);
				finish();
			}
		});
		btn = (Button) findViewById(R.id.btn);
		btn_recommend = (Button) findViewById(R.id.btn_recommend);

		rd = (RadioButton) findViewById(R.id.rd);
		rd1 = (RadioButton) findViewById(R.id.rd1);
		rd2 = (RadioButton) findViewById(R.id.rd2);

		// env defaults to 1 when never stored. The radio is checked here, before the listener is
		// attached below, so restoring the saved choice does not trigger a reset.
		int env = HRPreferencesHelper.getInstance().getInt("env", 1);
		if (env == 0) {
			rd.setChecked(true);
		} else if (env == 1) {
			rd1.setChecked(true);
		} else if (env == 2) {
			rd2.setChecked(true);
		}
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Each branch runs the same sequence with its own number: clear the login prefs
				// and tables, set UrlUtil.changeDebug, store env, open main and finish. An id that
				// matches none of the three does nothing.
				if (arg1 == rd.getId()) {
					int id = 0;
					UrlUtil.changeDebug = id;
					HRPreferencesHelper.getInstance().putBoolean("issafe", false);
					HRPreferencesHelper.getInstance().putBoolean("isnew", true);
					HRPreferencesHelper.getInstance().removeUserAuth(true);
					HRPreferencesHelper.getInstance().remove("realname");
					HRDBManager.shareManager().deleteUserEntity();
					HRDBManager.shareManager().deleteAccountStatus();

					HRPreferencesHelper.getInstance().putInt("env", id);
					Utils.toMain(0, false);
					finish();
				} else if (arg1 == rd1.getId()) {
					HRPreferencesHelper.getInstance().putBoolean("issafe", false);
					HRPreferencesHelper.getInstance().putBoolean("isnew", true);
					HRPreferencesHelper.getInstance().removeUserAuth(true);
					HRPreferencesHelper.getInstance().remove("realname");
					HRDBManager.shareManager().deleteUserEntity();
					HRDBManager.shareManager().deleteAccountStatus();

					int id = 1;
					UrlUtil.changeDebug = id;
					HRPreferencesHelper.getInstance().putInt("env", id);
					Utils.toMain(0, false);
					finish();
				} else if (arg1 == rd2.getId()) {
					HRPreferencesHelper.getInstance().putBoolean("issafe", false);
					HRPreferencesHelper.getInstance().putBoolean("isnew", true);
					HRPreferencesHelper.getInstance().removeUserAuth(true);
					HRPreferencesHelper.getInstance().remove("realname");
					HRDBManager.shareManager().deleteUserEntity();
					HRDBManager.shareManager().deleteAccountStatus();

					int id = 2;
					UrlUtil.changeDebug = id;
					HRPreferencesHelper.getInstance().putInt("env", id);
					Utils.toMain(0, false);
					finish();
				}
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mthis, LogActivity.class);
				startActivity(i);
			}
		});
		// Starts the register flow with isVisibleSkip set to true.
		btn_recommend.setOnClickListener(new RecommendClickListener(this));
	}

	/**
	 * One overlay button for the whole process; initFloatBtn does nothing once it exists.
	 */
	public static Button btn_debug;

	/**
	 * The touch listener starts HRDebugActivity from the application context in a new task.
	 */
	public static void initFloatBtn(final Activity activity) {
		// The button is built on the application context, not the activity passed in, and is added
		// to the window manager as a system-alert overlay.
		if (btn_debug == null) {
			btn_debug = new Button(HRApplication.getApplication());
			btn_debug.setBackgroundResource(R.drawable.ic_launcher);
			final WindowManager wm = (WindowManager) HRApplication.getApplication().getSystemService(
					Context.WINDOW_SERVICE);
			final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
			// 设置window type
			wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			// 设置图片格式，效果为背景透明
			wmParams.format = PixelFormat.RGBA_8888;
			// 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			// The button is a square with a side of one ninth of the display width, e.g. 1080 px
			// wide gives 120 px; it falls back to 170 px when the width reads 0.
			if (wm.getDefaultDisplay().getWidth() > 0) {
				wmParams.width = wm.getDefaultDisplay().getWidth() / 9;
				wmParams.height = wm.getDefaultDisplay().getWidth() / 9;
			} else {
				wmParams.width = 170;
				wmParams.height = 170;
			}
			/* 调整悬浮窗显示的停靠位置为左侧置顶 */
			wmParams.gravity = Gravity.LEFT | Gravity.TOP;
			// 以屏幕左上角为原点，设置x、y初始值，相对于gravity
			wmParams.x = HRDeviceHelper.dp2pix(60);
			wmParams.y = 0;
			// Starts 60 dp from the left at the top; drags move it by updating these same params.
			wm.addView(btn_debug, wmParams);
			btn_debug.setOnTouchListener(new View.OnTouchListener() {
				private float x, y, org_x, org_y;

				@Override
				@SuppressLint("ClickableViewAccessibility")
				public boolean onTouch(View v, MotionEvent event) {

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// x and y are the touch point inside the button; org_x and org_y are the
						// screen point where the press began.
						x = event.getX();
						y = event.getY();
						org_x = event.getRawX();
						org_y = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						// Keeps the touched point under the finger. For example, raw x 500 with an
						// offset of 40 puts the window's left edge at 460; y also subtracts the
						// status bar height.
						wmParams.x = (int) (event.getRawX() - x);
						wmParams.y = (int) (event.getRawY() - getStatusBarHeight() - y);
						wm.updateViewLayout(v, wmParams);
						break;

					case MotionEvent.ACTION_UP:
						// A release within 5 px of the press point on both axes counts as a tap
						// and opens the debug screen; a farther release was a drag.
						if (Math.abs(event.getRawX() - org_x) < 5 && Math.abs(event.getRawY() - org_y) < 5) {
							Intent intent = new Intent(v.getContext(), HRDebugActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							v.getContext().startActivity(intent);
							break;
						}
						break;
					default:
						break;
					}
					// Returning true consumes every event, so the button reacts only through this
					// listener.
					return true;
				}
			});
		}
	}

	private static int getStatusBarHeight() {
		// Reads the platform's internal status_bar_height dimension by reflection and converts it
		// to pixels with the application's resources; any failure is printed and leaves the value
		// at 0.
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(o);
				statusBarHeight = HRApplication.getApplication().getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

}

/*
 * Gesture lock screen that must be passed before continuing; it reports how it ended through
 * result codes. onCreate reads its launch flags, binds the views and attaches a
 * VerifyPatternListener. That listener and the runnables below receive this activity and can reach
 * its package-private fields, such as patternView, tipText, timer, errorCount and the flags.
 * Forgetting the pattern falls back to login, which on success counts as verified; switching
 * account clears the stored account and hands over to login. Unless back is allowed, the back key
 * exits the whole app on a second press.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.model.db.BankCardRecord;
import com.galdarix.hairy.ui.base.ActivityStack;
import com.galdarix.hairy.ui.login.HRLoginActivity;
import com.galdarix.hairy.ui.widget.lockpattern.LockPatternView;
import com.galdarix.hairy.utils.AcceleratorManager;
import com.galdarix.hairy.utils.StringUtils;
import com.galdarix.hairy.utils.ToastUtils;
import com.tracker.agent.FragmentTracker;

public class HRGestureVerifyActivity extends FragmentActivity implements
		View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * Result codes go to the launcher through setResult. This class sets VERIFIED after the login
	 * fallback and SWITCH_ACCOUNT after switching; REQUEST_CODE_LOGIN tags the login fallback
	 * request.
	 */
	public static final int RESULT_CODE_VERIFIED = 100;
	public static final int RESULT_CODE_SWITCH_ACCOUNT = 101;
	public static final int RESULT_CODE_EXIT = 102;
	public static final int REQUEST_CODE_LOGIN = 103;
	
	private ImageView logoView;
	private TextView phoneText;
	private TextView forgetText;
	private TextView otherAccountText;
	TextView tipText;
	LockPatternView patternView;

	/**
	 * Never assigned in this class; onDestroy cancels it when it is set.
	 */
	CountDownTimer timer = null;

	boolean nextStep = false;// 是否进入下一个界面


	private boolean ableBack = false;
	/**
	 * From the "isClose" extra, as nextStep comes from "isNext"; neither flag is read elsewhere in
	 * this class.
	 */
	boolean closeOnSuccess;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentTracker.getInstance().onCreate(this);
		setContentView(R.layout.hr_act_gesture_verify);
		ableBack = getIntent().getBooleanExtra("isAbleBack", false);
		closeOnSuccess = getIntent().getBooleanExtra("isClose", false);
		nextStep = getIntent().getBooleanExtra("isNext", false);
		initViews();
		bindListeners();
	}
	
	

	private void initViews() {
		logoView = (ImageView) findViewById(R.id.user_logo);
		phoneText = (TextView) findViewById(R.id.text_phone_number);
		tipText = (TextView) findViewById(R.id.text_tip);
		forgetText = (TextView) findViewById(R.id.text_forget_gesture);
		otherAccountText = (TextView) findViewById(R.id.text_other_account);
		// The tip and phone number stay hidden until showAccountInfo reveals them.
		tipText.setVisibility(View.GONE);
		phoneText.setVisibility(View.INVISIBLE);

		patternView = (LockPatternView) findViewById(R.id.lockPatternView_verify);
		patternView.setOnPatternListener(patternListener);
		patternView.setPatternEnabled(true);
		// With back allowed, a title bar with a back button appears and the forget and
		// other-account links are hidden, so neither login fallback nor account switching is
		// offered.
		if (ableBack) {// 返回按钮
			findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
			findViewById(R.id.it_back).setOnClickListener(this);
			forgetText.setVisibility(View.INVISIBLE);
			otherAccountText.setVisibility(View.INVISIBLE);
		}
	}


	private void bindListeners() {
		forgetText.setOnClickListener(this);
		otherAccountText.setOnClickListener(this);
	}

	/**
	 * Shows the logo, the tip and the masked phone number of the current account; the phone text
	 * is left unchanged when there is no current account.
	 */
	final void showAccountInfo() {
		logoView.setImageResource(R.drawable.ic_logo_small);
		tipText.setVisibility(View.VISIBLE);
		phoneText.setVisibility(View.VISIBLE);
		BankCardRecord accountInfo = AccountDb.getInstance().getCurrentAccount();
		if (accountInfo != null) {
			phoneText.setText(StringUtils.maskPhoneNumber(accountInfo.getPhoneNumber()));
		}
	}

	@Override
	public void onGlobalLayout() {
	}

	@Override
	public void onResume() {
		super.onResume();
		FragmentTracker.getInstance().onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		FragmentTracker.getInstance().onPause(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.it_back: {
			finish();
		}
		break;
		case R.id.text_forget_gesture: {
			Intent intent = new Intent(this, HRLoginActivity.class);
			// Waits for a result; onActivityResult treats a RESULT_OK from login as passing
			// verification.
			startActivityForResult(intent, REQUEST_CODE_LOGIN);
		}
		break;
		case R.id.text_other_account:
			// Clears stored data for the current account before sending the user to login. Login
			// is started without waiting for a result, and this screen returns
			// RESULT_CODE_SWITCH_ACCOUNT.
			AcceleratorManager.getInstance().save("");
			AccountDb.getInstance().clearCurrentAccount();
			startActivity(new Intent(this, HRLoginActivity.class));
			setResult(RESULT_CODE_SWITCH_ACCOUNT);
			finish();
			break;
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
			setResult(RESULT_CODE_VERIFIED);
			finish();
		}
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the drawn pattern and stops any running countdown so it cannot tick after
		// destruction.
		patternView.clearPattern();
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always show it.
	 */
	private long lastBackPress = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !ableBack) {
			// Fragments on the back stack get the normal back handling first.
			if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
				return super.onKeyDown(keyCode, event);
			}
			// Two presses within 2000 ms exit the app. A press at t and another at t+1500 ms calls
			// exitApp, while a second press at t+2500 ms only shows the toast again and restarts
			// the window. Returning true consumes the key, so back never simply finishes this
			// screen.
			if (System.currentTimeMillis() - lastBackPress > 2000) {
				ToastUtils.show("再按一次退出程序",Toast.LENGTH_SHORT);
				lastBackPress = System.currentTimeMillis();
			} else {
				ActivityStack.getInstance().exitApp();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	Runnable clearRunnable = new ClearErrorRunnable(this);

	protected LockPatternView.PatternListener patternListener = new VerifyPatternListener(this);

	Runnable resetRunnable = new DelayedHideRunnable(this);

	/**
	 * Starts at 0 for each new instance; nothing in this class changes it.
	 */
	int errorCount = 0;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		FragmentTracker.getInstance().onWindowFocusChanged(this, hasFocus);
	}



	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is reported to the tracker before normal dispatch.
		FragmentTracker.getInstance().dispatchTouchEvent(this, ev);
		return super.dispatchTouchEvent(ev);
	}
}

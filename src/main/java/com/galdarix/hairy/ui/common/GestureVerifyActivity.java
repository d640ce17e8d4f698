/*
 * Shows a lock-pattern screen that checks the stored gesture before the user may continue, and
 * offers ways out when the gesture fails or is forgotten. onCreate reads four boolean extras that
 * steer the later branches, builds the views and shows the masked account. Pattern events go to
 * GestureVerifyPatternListener, which reads and writes this activity's package-level fields and
 * runnables. Forgetting the gesture leads either to a password-check dialog or to LoginActivity,
 * whose result comes back through onActivityResult. A static flag keeps a second instance from
 * opening while one is shown, and onDestroy releases it.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.baseactivity.HRActivityStack;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.lockpattern.LockPatternView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.ui.balance.CheckPassDialogFragment;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.login.LoginActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	private ImageView mImgUserLogo;
	private TextView mTextPhoneNumber;
	LockPatternView mLockPatternView;
	private TextView mTextForget;
	private TextView mTextOther;

	TextView mTextTip;
	private CountDownTimer mCountdownTimer = null;

	/**
	 * Counts wrong patterns since the last lockout. The listener increments it and allows five
	 * attempts, and the lockout countdown sets it back to 0 when it finishes.
	 */
	int mFailedPatternAttemptsSinceLastTimeout = 0;

	/**
	 * Shared by all instances. It is true from the first successful onCreate until that instance
	 * is destroyed, so any launch in between finishes at once.
	 */
	static boolean isShow = false;

	/**
	 * Extra "top": on a correct pattern the listener calls Utils.toMain(0, false) and finishes,
	 * instead of showing a tip and setting RESULT_OK.
	 */
	boolean isTop = false;
	/**
	 * Extra "isAbleBack": shows the title bar with its back button and hides the other-account
	 * link. It also lets Back act normally, sends a forgotten gesture to a password dialog instead
	 * of login, and finishes directly after a successful login.
	 */
	boolean isAbleBack;
	/**
	 * Extra "isClose": only changes the success tip text shown by the listener.
	 */
	boolean isClose;
	/**
	 * Extra "isNext": after a correct pattern or password check, also opens GestureEditActivity.
	 */
	boolean isNext;

	/**
	 * Time of the last Back press that showed the exit tip, in milliseconds. Because it starts at
	 * 0, the first press always shows the tip.
	 */
	private long lastTime = 0;

	/**
	 * Result codes this screen returns. RESULT_CODE_LOGIN is also the request code for the login
	 * started from the forget link.
	 */
	public static final int RESULT_CODE_FORGET_PASSWORD = 100;
	public static final int RESULT_CODE_OTHER = 101;
	public static final int RESULT_CODE_OUT = 102;
	public static final int RESULT_CODE_LOGIN = 103;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// finish() does not return, so a duplicate instance returns here and skips the rest of
		// onCreate.
		if (isShow) {
			finish();
			return;
		}
		isShow = true;
		setContentView(R.layout.hr_activity_gesture_verify);
		isTop = getIntent().getBooleanExtra("top", false);
		isAbleBack = getIntent().getBooleanExtra("isAbleBack", false);
		isClose = getIntent().getBooleanExtra("isClose", false);
		isNext = getIntent().getBooleanExtra("isNext", false);

		setUpViews();
		setUpListeners();
		setLogo();
	}

	private void setUpViews() {
		mImgUserLogo = (ImageView) findViewById(R.id.user_logo);
		mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
		mTextOther = (TextView) findViewById(R.id.text_other_account);

		// Tip and phone number start hidden, but setLogo, called right after in onCreate, makes
		// both visible again.
		mTextTip.setVisibility(View.GONE);
		mTextPhoneNumber.setVisibility(View.INVISIBLE);

		mLockPatternView = (LockPatternView) this.findViewById(R.id.lockPatternView_verify);
		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(true);

		if (isAbleBack) {
			findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
			findViewById(R.id.it_back).setOnClickListener(this);
			mTextOther.setVisibility(View.GONE);
		}
	}

	private void setUpListeners() {
		mTextForget.setOnClickListener(this);
		mTextOther.setOnClickListener(this);
	}

	/**
	 * Makes the tip and phone-number views visible and fills the number from the stored user,
	 * masked by StringUtils.blurString. With no stored user, the number view is shown with
	 * whatever text it already had. Any exception is printed and ignored. The listener calls this
	 * again after each wrong attempt.
	 */
	final void setLogo() {
		try {
			mTextTip.setVisibility(View.VISIBLE);
			mTextPhoneNumber.setVisibility(View.VISIBLE);
			GetAccountInfoBodyModel model = HRDBManager.shareManager().getUserEntity();
			if (model != null) {
				mTextPhoneNumber.setText(StringUtils.blurString(model.account));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGlobalLayout() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.it_back:
			finish();
			break;
		case R.id.text_forget_gesture:
			// With back allowed, the account password is confirmed in a dialog. On RESULT_OK the
			// screen either moves on to GestureEditActivity (isNext) or returns RESULT_OK. Any
			// other result leaves the screen open.
			if (isAbleBack) {
				CheckPassDialogFragment cf = new CheckPassDialogFragment();
				cf.setFragmentResultCallback(new FragmentResultCallback() {

					@Override
					public void onFragmentResult(int requestCode, int resultCode, Intent data) {
						if (resultCode == RESULT_OK) {
							if (isNext) {
								startActivity(new Intent(GestureVerifyActivity.this, GestureEditActivity.class));
								finish();
							} else {
								setResult(RESULT_OK);
								finish();
							}
						}
					}
				});
				cf.addValues("name", "GestureVerifyActivity");
				cf.addValues("isNeedCheck", true);
				cf.showAllowingStateLoss(this);
			} else {
				// Otherwise the user signs in again, and the outcome arrives in onActivityResult
				// under request code RESULT_CODE_LOGIN.
				startActivityForResult(new Intent(this, LoginActivity.class), RESULT_CODE_LOGIN);
			}
			break;
		case R.id.text_other_account:
			// Asks for confirmation first; only RESULT_OK from the dialog clears the stored
			// account.
			ReLoginDialogFragment ef = new ReLoginDialogFragment();
			ef.setFragmentResultCallback(new FragmentResultCallback() {
				@Override
				public void onFragmentResult(int requestCode, int resultCode, Intent data) {
					if (resultCode == RESULT_OK) {
						// Clear the stored account before switching to another one
						HRPreferencesHelper.getInstance().setAccount("");
						HRDBManager.shareManager().deleteUserEntity();
						HRPreferencesHelper.getInstance().removeUserAuth(true);
						HRApplication.getApplication().setUserAuthlimitedAge(null);
						setResult(RESULT_CODE_OTHER);
						finish();
					}
				}
			});
			ef.showAllowingStateLoss(this);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful login from the forget link returns RESULT_CODE_FORGET_PASSWORD. When Back
		// is not allowed, it also calls Utils.toMain(0, false) before finishing.
		if (requestCode == RESULT_CODE_LOGIN && resultCode == RESULT_OK) {
			setResult(RESULT_CODE_FORGET_PASSWORD);
			if (isAbleBack) {
				finish();
			} else {
				Utils.toMain(0, false);
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A duplicate closed in onCreate never set up its views and leaves the flag to the shown one.
		if (mLockPatternView == null)
			return;
		// Releases the single-instance flag, clears the drawn pattern and cancels any running
		// lockout countdown so it stops touching these views.
		isShow = false;
		mLockPatternView.clearPattern();
		if (mCountdownTimer != null)
			mCountdownTimer.cancel();
	}

	/**
	 * Created with the instance, before onCreate runs. It reaches into this activity's fields for
	 * every pattern event.
	 */
	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new GestureVerifyPatternListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When Back is allowed, or a fragment is on the back stack, Back works as usual. Otherwise
		// every press is consumed, and a second press within 2000 ms calls
		// HRActivityStack.getInstance().exit().
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !isAbleBack) {
			if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
				return super.onKeyDown(keyCode, event);
			} else {
				// Press back twice within two seconds to exit
				if (System.currentTimeMillis() - lastTime > 2000) {
					Util.showTip(mthis, "再按一次退出程序", Toast.LENGTH_SHORT);
					lastTime = System.currentTimeMillis();
				} else {
					HRActivityStack.getInstance().exit();
				}
				return true;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Lockout: clears and disables the pattern view, then counts down about 30 seconds with one
	 * tick per second and shows the seconds left in the tip. When it ends, the view is enabled
	 * again and the failure count returns to 0.
	 */
	Runnable attemptLockout = new Runnable() {
		@Override
		public void run() {
			mLockPatternView.clearPattern();
			mLockPatternView.setEnabled(false);
			mCountdownTimer = new CountDownTimer(30001L, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					// Shows one less than the whole seconds left. The first tick, at about 30001
					// ms, gives 30 - 1 = 29. Ticks under 2000 ms give 0 or less, which restores
					// the normal prompt in gray.
					int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
					mTextTip.setVisibility(View.VISIBLE);
					if (secondsRemaining > 0) {
						mTextTip.setText(secondsRemaining + " 秒后重试");
					} else {
						mTextTip.setText(R.string.setup_gesture_pattern);
						mTextTip.setTextColor(getResources().getColor(R.color.hr_gray_light));
					}
				}

				@Override
				public void onFinish() {
					mLockPatternView.setEnabled(true);
					mFailedPatternAttemptsSinceLastTimeout = 0;
				}
			}.start();
		}
	};

	private boolean cut = false;

	/**
	 * The listener posts this one second after a wrong pattern to wipe it. The listener removes it
	 * again when a new pattern starts or the pattern is cleared, so a fresh attempt is not wiped
	 * midway.
	 */
	Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};

}

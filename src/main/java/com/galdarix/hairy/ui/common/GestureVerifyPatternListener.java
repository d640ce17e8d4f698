/*
 * Handles pattern input on GestureVerifyActivity, reading its flags and changing its views,
 * counters and result directly. A correct pattern, checked by the application's LockPatternUtils,
 * finishes the screen with a tip or with a call to Utils.toMain. A wrong pattern counts toward
 * five attempts, after which LoginActivity opens and the screen returns RESULT_CODE_OUT. Clearing
 * a wrong pattern is scheduled through the activity's mClearPatternRunnable and cancelled when
 * input resumes.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.framework.util.Util;
import com.framework.widget.lockpattern.LockPatternView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.login.LoginActivity;
import com.galdarix.hairy.util.Utils;

import java.util.List;

class GestureVerifyPatternListener implements LockPatternView.OnPatternListener {
	
	final GestureVerifyActivity activity;

	GestureVerifyPatternListener(GestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {
		// Cancels a pending clear so it cannot wipe the pattern now being drawn.
		activity.mLockPatternView.removeCallbacks(activity.mClearPatternRunnable);
		patternInProgress();
	}

	@Override
	public void onPatternCleared() {
		activity.mLockPatternView.removeCallbacks(activity.mClearPatternRunnable);
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		if (pattern == null) {
			return;
		}
		if (HRApplication.getApplication().getLockPatternUtils().checkPattern(pattern)) {
			// With isTop set, no tip or result is set; the screen goes straight to Utils.toMain
			// and finishes.
			if (activity.isTop) {
				Utils.toMain(0, false);
				activity.finish();
			} else {
				activity.mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
				if (activity.isClose) {
					Util.showTip(activity.mthis, "关闭成功", Toast.LENGTH_SHORT);
				} else {
					Util.showTip(activity.mthis, "解锁成功", Toast.LENGTH_SHORT);
				}
				if (activity.isNext) {
					activity.startActivity(new Intent(activity, GestureEditActivity.class));
				}
				activity.setResult(GestureVerifyActivity.RESULT_OK);
				activity.finish();
			}
		} else {
			activity.mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			activity.mFailedPatternAttemptsSinceLastTimeout++;
			// Five attempts are allowed before falling back to login
			int retry = 5 - activity.mFailedPatternAttemptsSinceLastTimeout;
			if (retry >= 0) {
				if (retry == 0) {
					if (activity.isAbleBack) {
						activity.startActivity(new Intent(activity, LoginActivity.class));
						activity.setResult(GestureVerifyActivity.RESULT_CODE_OUT);
						activity.finish();
					} else {
						// Without Back, a later successful login calls Utils.toMain through the
						// registered GestureVerifyPassCallback, since this screen has already
						// finished.
						HRLoginStateWrapper.PassCallback ps = new GestureVerifyPassCallback(this);
						HRLoginStateWrapper.setCallback(ps);
						activity.startActivity(new Intent(activity, LoginActivity.class));
						activity.setResult(GestureVerifyActivity.RESULT_CODE_OUT);
						activity.finish();
					}
				} else if (retry < 30000L) {
					// For retry 1 to 4: a red, shaking tip shows the attempts left, the account
					// line is refreshed, and the wrong pattern is cleared after 1000 ms.
					Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_textview_shake);
					activity.mTextTip.setVisibility(View.VISIBLE);
					activity.mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>密码错误，还可以再输入" + retry + "次</font>"));
					activity.mTextTip.startAnimation(shakeAnimation);
					activity.setLogo();
					activity.mLockPatternView.postDelayed(activity.mClearPatternRunnable, 1000);
				}
			}
		}
	}

	private void patternInProgress() {

	}
}

package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.ui.login.HRLoginActivity;
import com.galdarix.hairy.ui.widget.lockpattern.LockPatternView;
import com.galdarix.hairy.utils.ToastUtils;

import java.util.List;

/**
 * Checks each pattern drawn on HRGestureVerifyActivity against the saved one. Right: the screen
 * closes with RESULT_OK (opening the gesture editor first when "isNext" was given). Wrong: the
 * tip counts the tries left; the fifth wrong pattern sends the user to login and closes the
 * screen with RESULT_CODE_EXIT.
 */
class VerifyPatternListener implements LockPatternView.PatternListener {

	private static final int MAX_ATTEMPTS = 5;

	private final HRGestureVerifyActivity activity;

	VerifyPatternListener(HRGestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {
		activity.patternView.removeCallbacks(activity.clearRunnable);
		activity.patternView.removeCallbacks(activity.resetRunnable);
	}

	@Override
	public void onPatternCleared() {
		activity.patternView.removeCallbacks(activity.clearRunnable);
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		if (pattern == null) {
			return;
		}
		if (HRApplication.getInstance().getLockPatternManager().checkPattern(pattern)) {
			activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
			ToastUtils.show(activity.closeOnSuccess ? "关闭成功" : "解锁成功", Toast.LENGTH_SHORT);
			if (activity.nextStep) {
				activity.startActivity(new Intent(activity, HRGestureEditActivity.class));
			}
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;
		}
		activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		activity.errorCount++;
		int left = MAX_ATTEMPTS - activity.errorCount;
		if (left <= 0) {
			activity.startActivity(new Intent(activity, HRLoginActivity.class));
			activity.setResult(HRGestureVerifyActivity.RESULT_CODE_EXIT);
			activity.finish();
			return;
		}
		activity.showAccountInfo();
		activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>密码错误，还可以再输入" + left + "次</font>"));
		Animation shake = AnimationUtils.loadAnimation(activity, R.anim.anim_textview_shake);
		activity.tipText.startAnimation(shake);
		// the wrong pattern stays a second, the tip a little longer
		activity.patternView.postDelayed(activity.clearRunnable, 1000);
		activity.patternView.postDelayed(activity.resetRunnable, 3000);
	}
}

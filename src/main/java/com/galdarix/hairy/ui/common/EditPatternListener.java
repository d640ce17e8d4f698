package com.galdarix.hairy.ui.common;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.widget.lockpattern.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing on the pad of HRGestureEditActivity: the first pattern of at least 4 cells is kept and
 * shown in the indicator; the next one must repeat it in the same order, and then it is saved.
 * A mismatch offers the reset button; later tries are still compared with the first pattern.
 */
class EditPatternListener implements LockPatternView.PatternListener {

	private final HRGestureEditActivity activity;

	EditPatternListener(HRGestureEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {
		// a pending clear must not wipe the stroke just started
		activity.patternView.removeCallbacks(activity.clearRunnable);
		activity.tipText.setText(activity.resetPending ? R.string.setup_gesture_pattern
				: R.string.setup_gesture_pattern_again);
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
		if (pattern.size() < 4) {
			showError("最少链接4个点, 请重新输入");
			return;
		}
		if (activity.resetPending) {
			// a copy, apart from the list the pad reuses
			activity.patternCells = new ArrayList<LockPatternView.Cell>(pattern);
			activity.resetPending = false;
			activity.showPattern(activity.patternCells);
			activity.scheduleClear();
		} else if (pattern.equals(activity.patternCells)) {
			activity.scheduleClear();
			activity.onPasswordSaved();
		} else {
			activity.resetText.setVisibility(View.VISIBLE);
			showError("与上一次绘制不一致，请重新绘制");
		}
	}

	private void showError(String message) {
		activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>" + message + "</font>"));
		Animation shake = AnimationUtils.loadAnimation(activity, R.anim.anim_textview_shake);
		activity.tipText.startAnimation(shake);
		activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		activity.scheduleClear();
	}
}

/*
 * Screen for setting a new gesture lock pattern, drawn twice and then saved. onCreate binds the
 * views, hooks up an EditPatternListener and a ClearPatternRunnable that both receive this
 * activity, and shows the first-draw prompt. Those helpers work through the package-private fields
 * and methods here. showPattern updates the prompt and indicator, scheduleClear queues a delayed
 * clear, and onPasswordSaved stores patternCells and closes the screen. The reset link returns to
 * the first-draw state.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseActivity;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.ui.widget.lockpattern.LockIndicator;
import com.galdarix.hairy.ui.widget.lockpattern.LockPatternView;
import com.galdarix.hairy.utils.ToastUtils;

import java.util.List;

/**
 * 修改手势密码
 *
 */
public class HRGestureEditActivity extends HRBaseActivity implements
		View.OnClickListener {
	private TextView cancelText;
	TextView resetText;
	private LockIndicator indicator;
	TextView tipText;
	public static final String EXTRA_PHONE_NUMBER= "PARAM_PHONE_NUMBER";
	LockPatternView patternView;
	/**
	 * The pattern that onPasswordSaved hands to the lock pattern manager; it has to be set before
	 * that call.
	 */
	protected List<LockPatternView.Cell> patternCells = null;

	/**
	 * From the "isVisibleSkip" extra; when true, the cancel text replaces the back icon and a
	 * successful save clears HRMainActivity.gesturePwdOpen.
	 */
	private boolean visibleSkip;
	public static final String EXTRA_INTENT_CODE = "PARAM_INTENT_CODE";
	public static final String EXTRA_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";

	/**
	 * Starts true and is set back to true by the reset link.
	 */
	boolean resetPending = true;
	
	Runnable clearRunnable = new ClearPatternRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.hr_act_gesture_edit);
		visibleSkip = getIntent().getBooleanExtra("isVisibleSkip", false);
		currentPage();
		updateBackButtons();
	}

	private void currentPage() {
		cancelText = (TextView) findViewById(R.id.text_cancel);
		resetText = (TextView) findViewById(R.id.text_reset);
		indicator = (LockIndicator) findViewById(R.id.lock_indicator);
		tipText = (TextView) findViewById(R.id.text_tip);
		patternView = (LockPatternView) findViewById(R.id.lockPatternView_edit);
		patternView.setOnPatternListener(patternListener);
		patternView.setPatternEnabled(true);
		findViewById(R.id.it_back).setOnClickListener(this);
		showPattern(null);
	}

	private void updateBackButtons() {
		if (visibleSkip) {
			cancelText.setVisibility(View.VISIBLE);
			findViewById(R.id.it_back).setVisibility(View.INVISIBLE);
		} else {
			cancelText.setVisibility(View.GONE);
			findViewById(R.id.it_back).setVisibility(View.VISIBLE);
		}
		cancelText.setOnClickListener(this);
		resetText.setOnClickListener(this);
	}

	/**
	 * Null means no first pattern yet, giving the first-draw prompt and an empty indicator; a list
	 * gives the draw-again prompt with those cells lit in the indicator.
	 */
	void showPattern(List<LockPatternView.Cell> cells){
		if (cells == null) {
			tipText.setText(R.string.setup_gesture_pattern);
		} else {
			tipText.setText(R.string.setup_gesture_pattern_again);
		}
		indicator.setSelectedCells(cells);
	}

	private void unusedHook() {
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.it_back:{
				finish();
			}break;
			//重设手势
			case R.id.text_reset: {
				// Back to the first-draw state: the reset flag is set, the indicator is emptied,
				// the reset link is hidden and the drawn pattern is cleared.
				resetPending = true;
				showPattern(null);
				resetText.setVisibility(View.GONE);
				patternView.clearPattern();
				tipText.setText(getString(R.string.setup_gesture_pattern));
			}break;

			case R.id.text_cancel: {
				finish();
			}break;
		}

	}

	protected LockPatternView.PatternListener patternListener = new EditPatternListener(this);


	/**
	 * Removing the pending runnable first keeps a single clear queued, so it runs 1200 ms after
	 * the latest call rather than after the earliest.
	 */
	final void scheduleClear() {
		patternView.removeCallbacks(clearRunnable);
		patternView.postDelayed(clearRunnable, 1200);
	}

	final void onPasswordSaved() {
		HRApplication.getInstance().getLockPatternManager().savePattern(patternCells);
		ToastUtils.show("密码设置成功", Toast.LENGTH_SHORT);
		if (visibleSkip) {
			HRMainActivity.gesturePwdOpen = false;
		}
		finish();
	}
}

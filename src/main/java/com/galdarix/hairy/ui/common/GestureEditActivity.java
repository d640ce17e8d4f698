/*
 * Lets the user draw a new unlock pattern twice and saves it only when both drawings match. The
 * pattern listener drives the flow. The first drawing of four or more cells is copied and shown on
 * the indicator, and the second is compared with that copy. A match saves the pattern through the
 * application's lock pattern utilities, sets RESULT_OK and finishes. mIsFirstInput and the
 * listener's mChosenPattern carry this state between drawings, and reset goes back to the first
 * step. The isVisibleSkip extra shows either a skip button or a back button.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.lockpattern.LockIndicator;
import com.framework.widget.lockpattern.LockPatternView;
import com.framework.widget.lockpattern.LockPatternView.Cell;
import com.framework.widget.lockpattern.LockPatternView.DisplayMode;
import com.framework.widget.lockpattern.LockPatternView.OnPatternListener;
import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码设置/修改界面
 */
public class GestureEditActivity extends BaseActivity implements OnClickListener{

	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	
	public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";

	private TextView mTextCancel;//跳过
	private TextView mTextReset;//重置
	private TextView mTextTip;//提示
	private LockPatternView mLockPatternView;//九宫格
	private LockIndicator mLockIndicator;//手势图案指示器
	private HRToast toast;
	
	private boolean isVisibleSkip;//跳过按钮是否可见
	
	/**
	 * Stays true until a drawing of at least four cells is accepted, so a drawing that is too
	 * short leaves the user on the first step.
	 */
	private boolean mIsFirstInput = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_gesture_edit);
		isVisibleSkip = getIntent().getBooleanExtra("isVisibleSkip", false);
		setUpViews();
		setUpListeners();
	}

	private void setUpViews() {
		mTextCancel = (TextView) findViewById(R.id.text_cancel);
		mTextReset = (TextView) findViewById(R.id.text_reset);
		mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mLockPatternView = (LockPatternView) findViewById(R.id.lockPatternView_edit);
		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(true);
		findViewById(R.id.it_back).setOnClickListener(this);
		View rootV = LayoutInflater.from(GestureEditActivity.this).inflate(
				R.layout.hr_success_dialog_layout, null);
		toast = Utils.CreateHRToast(
				GestureEditActivity.this, rootV, "设置成功", false);	//设置成功后弹出的消息提示
		// Starts on the first step: passing null selects the first-drawing tip.
		updateCodeList(null);
	}

	private void setUpListeners(){
		if (isVisibleSkip) {//改变跳过按钮及返回按钮的隐藏和显示状态
			mTextCancel.setVisibility(View.VISIBLE);
			findViewById(R.id.it_back).setVisibility(View.INVISIBLE);
		}else{
			mTextCancel.setVisibility(View.GONE);
			findViewById(R.id.it_back).setVisibility(View.VISIBLE);
		}
		
		mTextCancel.setOnClickListener(this);
		mTextReset.setOnClickListener(this);
	}

	/**
	 * A null list means no pattern has been chosen yet, so the tip asks for a first drawing. A
	 * list means one is held, so the tip asks to draw it again. The same value is passed to the
	 * indicator.
	 */
	private void updateCodeList(List<Cell> cells) {
		// update code list
		if (cells == null) {
			mTextTip .setText(R.string.setup_gesture_pattern);
		} else {
			mTextTip.setText(R.string.setup_gesture_pattern_again);
		}
		mLockIndicator.setPath(cells);
	}

	private void setViewSize() {
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.it_back:
			finish();
			break;
		// Skipping sets HRDefines.isShowBindPromotionCode, as a save does when skip is visible, so
		// both ways out of the skippable flow leave the flag set.
		case R.id.text_cancel://跳过
			finish();
			HRDefines.isShowBindPromotionCode = true;
			break;
		case R.id.text_reset://重置
			// Back to the first step. The old mChosenPattern stays in place but is replaced by the
			// next accepted drawing, because mIsFirstInput is true again.
			mIsFirstInput = true;
			updateCodeList(null);
			mTextReset.setVisibility(View.GONE);
			mLockPatternView.clearPattern();
			mTextTip.setText(getString(R.string.setup_gesture_pattern));	//设置手势密码
			break;
		default:
			break;
		}
	}
	
	/**
	 * 	O--O--O
	 * 	|  |  |
	 *  O--O--O
	 *  |  |  |
	 *  O--O--O
	 */
	protected OnPatternListener mChooseNewLockPatternListener = new OnPatternListener() {

		// Holds the first accepted drawing. It is read only when mIsFirstInput is false, which
		// happens only after it has been set, so the equals call never sees null.
		private List<Cell> mChosenPattern = null;

		public void onPatternStart() {
			// Cancels any pending delayed clear so it cannot wipe the drawing that just started.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}

		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternDetected(List<Cell> pattern) {
			if (pattern != null) {
				// Fewer than four cells, for example three, is rejected without changing step: the
				// tip shakes, the grid shows Wrong, and the pattern clears 1.2 s later.
				if (pattern.size() < 4) {
					mTextTip.setText(Html
							.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
					Animation shakeAnimation = AnimationUtils
							.loadAnimation(GestureEditActivity.this, R.anim.anim_textview_shake);//请重新输入抖动动画
					mTextTip.startAnimation(shakeAnimation);
					mLockPatternView.setDisplayMode(DisplayMode.Wrong);
					postClearPatternRunnable();
				} else {
					if (mIsFirstInput) {		//mIsFirstInput初始为真，输入手势密码后变为假
						mChosenPattern = new ArrayList<Cell>(pattern);
						updateCodeList(mChosenPattern);
						postClearPatternRunnable();
					} else {					//使用输入手势密码后的界面
						// List.equals is order-sensitive, so the same cells drawn in a different
						// order do not match.
						if (mChosenPattern.equals(pattern)) {
							postClearPatternRunnable();
							saveChosenPatternAndFinish(mChosenPattern);
						} else {
							// A mismatch keeps the first drawing and reveals reset, so the user
							// can retry the confirmation or start over.
							mTextReset.setVisibility(View.VISIBLE);
							mTextTip.setText(Html
									.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
							Animation shakeAnimation = AnimationUtils
									.loadAnimation(GestureEditActivity.this, R.anim.anim_textview_shake);
							mTextTip.startAnimation(shakeAnimation);
							mLockPatternView.setDisplayMode(DisplayMode.Wrong);
							postClearPatternRunnable();
						}
					}
					mIsFirstInput = false;
				}
			}
		}

		public void onPatternCellAdded(List<Cell> pattern) {
			if (pattern != null) {
				mLockIndicator.setPath(pattern);
			}
		}

		private void patternInProgress() {
			mTextTip.setText(R.string.setup_gesture_pattern);
		}
	};

	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};

	/**
	 * Removing first keeps at most one clear pending, so the 1200 ms delay counts from the latest
	 * drawing.
	 */
	private void postClearPatternRunnable() {
		mLockPatternView.removeCallbacks(mClearPatternRunnable);
		mLockPatternView.postDelayed(mClearPatternRunnable, 1200);
	}

	/**
	 * The pattern is saved before setResult and finish, so a caller that receives RESULT_OK finds
	 * the pattern already stored. The flag is set only in the skippable flow.
	 */
	private void saveChosenPatternAndFinish(List<Cell> chosenPattern) {
		HRApplication.getApplication().getLockPatternUtils()
				.saveLockPattern(chosenPattern);//最终输入手势密码保存至手机
		setResult(RESULT_OK);
		finish();
		toast.show();
		if (isVisibleSkip) {
			HRDefines.isShowBindPromotionCode = true;
		}
	}
}

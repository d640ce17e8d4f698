/*
 * Lets the user set a gesture lock pattern by drawing it twice the same way, then saves it through
 * the application's LockPatternUtils. onCreate wires NewGestureEditActivity$2 as the pattern
 * listener and $1 as the delayed clear. The listener reads and writes mIsFirstInput, mTextTip,
 * mTextReset and mLockIndicator here, and calls updateCodeList, postClearPatternRunnable and
 * saveChosenPatternAndFinish. Reset returns to the first drawing. Back clears the GodLogicHolyCrap
 * queue before closing, while skip and save run it before closing.
 */
package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.baseactivity.BaseActivity;
import com.framework.widget.lockpattern.LockIndicator;
import com.framework.widget.lockpattern.LockPatternView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.Utils;

import java.util.List;

public class NewGestureEditActivity extends BaseActivity implements View.OnClickListener
{
  public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
  public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";
  public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
  /**
   * Read from the "isVisibleSkip" extra. When true, the skip label replaces the back arrow, and a
   * save also sets HRDefines.isShowBindPromotionCode.
   */
  private boolean isVisibleSkip;
  protected LockPatternView.OnPatternListener mChooseNewLockPatternListener;
  Runnable mClearPatternRunnable;
  /**
   * True while the next valid drawing counts as the first one; the listener sets it false and
   * reset sets it true again.
   */
  boolean mIsFirstInput;
  LockIndicator mLockIndicator;
  LockPatternView mLockPatternView;
  private TextView mTextCancel;
  TextView mTextReset;
  TextView mTextTip;
  private HRToast toast;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 1296, 1297, 1298, 1299, 1300, 1301, 1302, 1303, 1304 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists2.class.toString();
  }

  public NewGestureEditActivity()
  {
  }

  /**
   * The gesture step of a GodLogicHolyCrap flow ("isVisibleSkip" offers skipping it). Saving or
   * skipping moves the flow on (runGod; at its end the flow's callback hears success).
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hr_activity_gesture_edit);
    // Defaults to false when the extra is missing, which gives the back-arrow layout.
    this.isVisibleSkip = getIntent().getBooleanExtra("isVisibleSkip", false);
    this.mIsFirstInput = true;
    // Both objects must exist before setUpViews, which hands mChooseNewLockPatternListener to the
    // pattern view; otherwise a null listener would be registered.
    this.mClearPatternRunnable = new NewGestureEditActivity$1(this);
    this.mChooseNewLockPatternListener = new NewGestureEditActivity$2(this);
    setUpViews();
    setUpListeners();
  }

  private void setUpViews()
  {
    this.mTextCancel = (TextView)findViewById(R.id.text_cancel);
    this.mTextReset = (TextView)findViewById(R.id.text_reset);
    this.mLockIndicator = (LockIndicator)findViewById(R.id.lock_indicator);
    this.mTextTip = (TextView)findViewById(R.id.text_tip);
    this.mLockPatternView = (LockPatternView)findViewById(R.id.lockPatternView_edit);
    this.mLockPatternView.setOnPatternListener(this.mChooseNewLockPatternListener);
    this.mLockPatternView.setTactileFeedbackEnabled(true);
    findViewById(R.id.it_back).setOnClickListener(this);
    View rootV = LayoutInflater.from(this).inflate(R.layout.hr_success_dialog_layout, null);
    this.toast = Utils.CreateHRToast(this, rootV, "设置成功", false);
    // Starts in the first-drawing state with an empty indicator.
    updateCodeList(null);
  }

  private void setViewSize()
  {
  }

  private void setUpListeners()
  {
    if (this.isVisibleSkip)
    {
      this.mTextCancel.setVisibility(View.VISIBLE);
      findViewById(R.id.it_back).setVisibility(View.INVISIBLE);
    }
    else
    {
      this.mTextCancel.setVisibility(View.GONE);
      findViewById(R.id.it_back).setVisibility(View.VISIBLE);
    }
    this.mTextCancel.setOnClickListener(this);
    this.mTextReset.setOnClickListener(this);
  }

  /**
   * Back leaves the flow; skip moves it on without a gesture; reset starts the drawing over.
   */
  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if (id == R.id.it_back)
    {
      // Back clears the GodLogicHolyCrap queue rather than running it, and no result is set.
      GodLogicHolyCrap.getInstance().clearQueue();
      finish();
    }
    else if (id == R.id.text_cancel)
    {
      // Skipping always sets the promotion-code flag, while saving sets it only when skipping was
      // offered.
      HRDefines.isShowBindPromotionCode = true;
      GodLogicHolyCrap.getInstance().runGod(this);
      finish();
    }
    else if (id == R.id.text_reset)
    {
      // Reset returns to the first step. The listener's mChosenPattern stays until the next first
      // drawing overwrites it.
      this.mIsFirstInput = true;
      updateCodeList(null);
      this.mTextReset.setVisibility(View.GONE);
      this.mLockPatternView.clearPattern();
      this.mTextTip.setText(getString(R.string.setup_gesture_pattern));
    }
  }

  /**
   * null: first drawing; otherwise the first drawing is to be repeated.
   */
  final void updateCodeList(List<LockPatternView.Cell> pattern)
  {
    if (pattern == null)
      this.mTextTip.setText(R.string.setup_gesture_pattern);
    else
      this.mTextTip.setText(R.string.setup_gesture_pattern_again);
    // setPath(null) empties the indicator on the first step; a pattern shows the drawing that has
    // to be repeated.
    this.mLockIndicator.setPath(pattern);
  }

  final void saveChosenPatternAndFinish(List<LockPatternView.Cell> pattern)
  {
    // The pattern is saved before the caller is given RESULT_OK and the success toast is shown.
    HRApplication.getApplication().getLockPatternUtils().saveLockPattern(pattern);
    setResult(RESULT_OK);
    this.toast.show();
    if (this.isVisibleSkip)
      HRDefines.isShowBindPromotionCode = true;
    // Moves the flow on with this activity as context, then closes it.
    GodLogicHolyCrap.getInstance().runGod(this);
    finish();
  }

  /**
   * Only one clear is pending at a time; 1200 ms leaves the result visible first.
   */
  final void postClearPatternRunnable()
  {
    // A second result that comes 500 ms after the first restarts the wait. The clear then lands
    // 1200 ms after the latest result, which is 1700 ms after the first.
    this.mLockPatternView.removeCallbacks(this.mClearPatternRunnable);
    this.mLockPatternView.postDelayed(this.mClearPatternRunnable, 1200);
  }
}

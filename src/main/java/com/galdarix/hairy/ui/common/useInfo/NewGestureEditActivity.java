package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.baseactivity.BaseActivity;
import com.framework.widget.lockpattern.LockIndicator;
import com.framework.widget.lockpattern.LockPatternView;
import com.galdarix.hairy.ui.common.HRToast;

import java.util.List;

/**
 * Screen where the user draws a gesture twice. The listener in $2 compares the two drawings and
 * calls saveChosenPatternAndFinish only when they match.
 */
public class NewGestureEditActivity extends BaseActivity implements View.OnClickListener
{
  /**
   * Intent extra keys. The sender and this activity must use exactly these strings.
   */
  public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
  public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";
  public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
  private boolean isVisibleSkip;
  protected LockPatternView.OnPatternListener mChooseNewLockPatternListener;
  Runnable mClearPatternRunnable;
  /**
   * Read and cleared by the pattern listener. While it is set, the next pattern of four or more
   * cells is stored as the first drawing.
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

  @Override
  public native void onCreate(Bundle savedInstanceState);

  private native void setUpViews();

  private native void setViewSize();

  private native void setUpListeners();

  @Override
  public native void onClick(View v);

  final native void updateCodeList(List<LockPatternView.Cell> pattern);

  final native void saveChosenPatternAndFinish(List<LockPatternView.Cell> pattern);

  final native void postClearPatternRunnable();
}

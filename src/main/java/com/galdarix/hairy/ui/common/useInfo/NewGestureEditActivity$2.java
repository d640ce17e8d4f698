/*
 * Reacts to drawing on the activity's LockPatternView and applies the draw-then-confirm rule. The
 * first valid drawing (four or more cells) is copied into mChosenPattern. The next valid drawing
 * is compared with it: a match saves it and finishes the activity, and a mismatch shows the reset
 * label. Each finished drawing schedules a delayed clear, and starting or clearing a drawing
 * cancels a pending one.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.framework.widget.lockpattern.LockPatternView;
import com.galdarix.hairy.R;

import java.util.ArrayList;
import java.util.List;

class NewGestureEditActivity$2
  implements LockPatternView.OnPatternListener
{
  final NewGestureEditActivity this$0;
  /**
   * Holds the first valid drawing across callbacks; a later first drawing, such as one made after
   * reset, overwrites it.
   */
  private List<LockPatternView.Cell> mChosenPattern = null;

  NewGestureEditActivity$2(NewGestureEditActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onPatternStart()
  {
    // Cancels a pending clear so it cannot wipe the new drawing partway through.
    this.this$0.mLockPatternView.removeCallbacks(this.this$0.mClearPatternRunnable);
    patternInProgress();
  }

  @Override
  public void onPatternCleared()
  {
    this.this$0.mLockPatternView.removeCallbacks(this.this$0.mClearPatternRunnable);
  }

  @Override
  public void onPatternCellAdded(List<LockPatternView.Cell> pattern)
  {
    if (pattern != null)
      this.this$0.mLockIndicator.setPath(pattern);
  }

  @Override
  public void onPatternDetected(List<LockPatternView.Cell> pattern)
  {
    if (pattern != null)
    {
      // A drawing of fewer than four cells is rejected before mIsFirstInput is touched, so a short
      // first try leaves the first step pending.
      if (pattern.size() < 4)
      {
        this.this$0.mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
        Animation shakeAnimation = AnimationUtils.loadAnimation(this.this$0, R.anim.anim_textview_shake);
        this.this$0.mTextTip.startAnimation(shakeAnimation);
        this.this$0.mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        this.this$0.postClearPatternRunnable();
      }
      else
      {
        if (this.this$0.mIsFirstInput)
        {
          // Copied so that later changes to the list the view passed in do not alter the stored
          // drawing.
          this.mChosenPattern = new ArrayList<>(pattern);
          this.this$0.updateCodeList(this.mChosenPattern);
          this.this$0.postClearPatternRunnable();
        }
        else if (this.mChosenPattern.equals(pattern))
        {
          this.this$0.postClearPatternRunnable();
          this.this$0.saveChosenPatternAndFinish(this.mChosenPattern);
        }
        else
        {
          this.this$0.mTextReset.setVisibility(View.VISIBLE);
          this.this$0.mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
          Animation shakeAnimation = AnimationUtils.loadAnimation(this.this$0, R.anim.anim_textview_shake);
          this.this$0.mTextTip.startAnimation(shakeAnimation);
          this.this$0.mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
          this.this$0.postClearPatternRunnable();
        }
        // Set false after every valid drawing, a mismatch included, so later drawings keep being
        // compared with the first until reset sets it true.
        this.this$0.mIsFirstInput = false;
      }
    }
  }

  private void patternInProgress()
  {
    this.this$0.mTextTip.setText(R.string.setup_gesture_pattern);
  }
}

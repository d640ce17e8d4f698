/*
 * Clears the drawn pattern on mLockPatternView; postClearPatternRunnable posts it with a delay.
 */
package com.galdarix.hairy.ui.common.useInfo;

class NewGestureEditActivity$1
  implements Runnable
{
  final NewGestureEditActivity this$0;

  NewGestureEditActivity$1(NewGestureEditActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void run()
  {
    this.this$0.mLockPatternView.clearPattern();
  }
}

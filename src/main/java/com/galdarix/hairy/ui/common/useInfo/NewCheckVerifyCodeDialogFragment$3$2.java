package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.TimerTask;

/**
 * Timer task owned by a $3 listener.
 */
class NewCheckVerifyCodeDialogFragment$3$2 extends TimerTask
{
  NewCheckVerifyCodeDialogFragment$3 this$1;

  static
  {
    // Registers the native methods of this class with the hotfix helper
    fixHelper.fixfunc(new int[] { 3007, 3008 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  NewCheckVerifyCodeDialogFragment$3$2(NewCheckVerifyCodeDialogFragment$3 listener)
  {
    this.this$1 = listener;
  }

  /**
   * Runs on the timer's thread: the report goes back to the main thread, if the screen is still
   * there.
   */
  @Override
  public void run()
  {
    final NewCheckVerifyCodeDialogFragment fragment = this.this$1.this$0;
    if (fragment.getActivity() == null)
      return;
    fragment.getActivity().runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        fragment.finishBound();
      }
    });
  }
}

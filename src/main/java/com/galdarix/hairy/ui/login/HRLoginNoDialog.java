/*
 * Dialog fragment on HRBaseDialogFragment whose view creation, setup and click handling are
 * declared native, so their bodies live in a loaded native library. The Java code here only
 * declares two title TextViews and a RelativeLayout field.
 */
package com.galdarix.hairy.ui.login;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class HRLoginNoDialog extends HRBaseDialogFragment
{
  TextView tv_dialog_title;
  TextView tv_dialog_title3;
  private RelativeLayout rlNo;

  static
  {
    fixHelper.fixfunc(new int[] { 4329, 4330, 4331, 4332 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  public HRLoginNoDialog()
  {
  }

  /**
   * A native method needs its library loaded before the first call; otherwise calling it throws
   * UnsatisfiedLinkError.
   */
  public native View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  public native void initView();

  public native void doOnClick(View v);
}

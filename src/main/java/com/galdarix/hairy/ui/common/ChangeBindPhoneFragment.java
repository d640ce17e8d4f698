/*
 * Dialog fragment on HRBaseDialogFragment that supplies no view of its own: doOnCreateView returns
 * null and initView does nothing.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class ChangeBindPhoneFragment
  extends HRBaseDialogFragment
{
  RelativeLayout rlNo;
  RelativeLayout rlYes;
  
  public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return null;
  }
  
  public void initView() {}
}

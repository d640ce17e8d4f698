/*
 * Click listener that replaces the dialog with a fresh ChangeBindPhoneFragment. It shows the new
 * one under the same tag and then dismisses the old one.
 */
package com.galdarix.hairy.ui.common;

import android.view.View;

class ChangeBindPhoneFragment$1
  implements View.OnClickListener
{
  final ChangeBindPhoneFragment fragment;
  
  ChangeBindPhoneFragment$1(ChangeBindPhoneFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(View view)
  {
    // The new dialog is shown before dismiss, while the old fragment is still attached and its
    // fragment manager can be used.
    new ChangeBindPhoneFragment().show(this.fragment.getFragmentManager(), "ChangeBindPhoneFragment");
    this.fragment.dismiss();
  }
}

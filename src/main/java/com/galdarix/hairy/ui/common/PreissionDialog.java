/*
 * Dialog fragment on HRBaseDialogFragment with rlYes and rlNo RelativeLayout fields.
 * doOnCreateView returns null, so it inflates no layout of its own, and initView does nothing.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class PreissionDialog extends HRBaseDialogFragment {

    RelativeLayout rlYes;
    RelativeLayout rlNo;

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initView() {
    }
}

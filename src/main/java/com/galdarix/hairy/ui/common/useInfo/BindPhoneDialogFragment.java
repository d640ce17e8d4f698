/*
 * Two-button dialog for phone binding. doOnCreateView makes the dialog cancelable and inflates its
 * layout. initView then attaches BindPhoneDialogFirstClickListener to the cancel row and
 * BindPhoneDialogSecondClickListener to the confirm row; each reports through
 * mFragmentResultCallback and then dismisses.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class BindPhoneDialogFragment extends HRBaseDialogFragment {
    RelativeLayout rlNo, rlYes;
    TextView tv_dialog_title;
    TextView tv_concal, tv_ok;
    /**
     * Read by both click listeners, which skip reporting while it is null.
     */
    FragmentResultCallback mFragmentResultCallback;

    @Override
    public void initView() {
        tv_dialog_title = (TextView) getView().findViewById(R.id.dialog_title);

        tv_concal = (TextView) getView().findViewById(R.id.tv_cancle);
        tv_ok = (TextView) getView().findViewById(R.id.tv_ok);

        rlNo = (RelativeLayout) getView().findViewById(R.id.cancle);
        // Each listener gets this fragment so it can reach the callback and call dismiss.
        rlNo.setOnClickListener(new BindPhoneDialogFirstClickListener(BindPhoneDialogFragment.this));
        rlYes = (RelativeLayout) getView().findViewById(R.id.rl_ok);
        rlYes.setOnClickListener(new BindPhoneDialogSecondClickListener(BindPhoneDialogFragment.this));
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        View v = inflater.inflate(R.layout.hr_bind_phone_dialog_layout, container);
        return v;
    }
}

/*
 * Shows a non-cancelable yes/no dialog. "No" dismisses it without a result, and "yes" dismisses it
 * with Activity.RESULT_OK through the base class's dismissWithResult, so the opener can tell the
 * two apart.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class HRNoAcceleratorDialogFragment extends HRBaseDialogFragment {

    private RelativeLayout yesButton;
    private RelativeLayout noButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps are ignored, so the user must press one of the two buttons.
        setCancelable(false);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_dialog_accelerator, container);
    }

    @Override
    public void initViews() {
        noButton = (RelativeLayout) findView(R.id.rlNo);
        yesButton = (RelativeLayout) findView(R.id.rlYes);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.rlNo:
                dismissAllowingStateLoss();
                break;
            case R.id.rlYes:
                dismissWithResult(Activity.RESULT_OK);
                break;
        }
    }
}

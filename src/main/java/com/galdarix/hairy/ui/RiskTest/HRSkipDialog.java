/*
 * Confirmation dialog for skipping the risk test. It shows a warning with part of it in red.
 * Cancel closes the dialog. Confirm tells the host activity through FragmentResultCallback, then
 * closes.
 */
package com.galdarix.hairy.ui.RiskTest;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class HRSkipDialog extends HRBaseDialogFragment {

    private LinearLayout lin_cancle;
    private LinearLayout lin_sure;
    private FragmentResultCallback fragmentResultCallback;
    private TextView tv_title;

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.hr_fragment_skip_dialog, container);
    }

    @Override
    public void initView() {
        lin_cancle = (LinearLayout) findViewById(R.id.lin_cancle);
        lin_sure = (LinearLayout) findViewById(R.id.lin_sure);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lin_cancle.setOnClickListener(this);
        lin_sure.setOnClickListener(this);
        SpannableString string = new SpannableString("跳过风险测试，将默认您的风险承受能力为保守型！");
        // Indices 19 to 22, end exclusive, cover the three characters naming the conservative risk
        // type. Changing the sentence means moving these offsets.
        string.setSpan(new ForegroundColorSpan(Color.RED), 19, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(string);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_cancle:
                dismiss();
                break;
            case R.id.lin_sure:
                // Request code 0 and result code 103, with no data, tell the host that the user
                // chose to skip.
                fragmentResultCallback.onFragmentResult(0, 103, null);
                dismiss();
                break;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Show_SoftInput_Theme_dialog);
        // The host activity must implement FragmentResultCallback, or this cast throws
        // ClassCastException.
        fragmentResultCallback = (FragmentResultCallback) getActivity();
    }


}

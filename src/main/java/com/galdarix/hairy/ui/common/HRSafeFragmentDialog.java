/*
 * Shows a centred, full-width dialog saying a phone number is bound, with that number passed
 * through StringUtils.blurString, read from the user entity stored by HRDBManager. Tapping the OK
 * text only dismisses the dialog.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.util.StringUtils;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class HRSafeFragmentDialog extends HRBaseDialogFragment {

    TextView title_tv;
    TextView ok_tv;
    TextView content_tv;

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_income_help_dialog, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Like the other dialogs, the window is sized once it exists in onStart: full screen width
        // in pixels, current height kept.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void initView() {
        GetAccountInfoBodyModel getAccountInfoBodyModel = HRDBManager.shareManager().getUserEntity();
        title_tv = (TextView) findViewById(R.id.title_tv);
        ok_tv = (TextView) findViewById(R.id.ok_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        title_tv.setText("已绑定");
        ok_tv.setText("好");
        // When no user entity is stored, an empty string is passed to blurString instead of
        // dereferencing null.
        content_tv.setText("绑定手机号为:" + StringUtils.blurString(getAccountInfoBodyModel == null ? "" : getAccountInfoBodyModel.bindPhone));
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}

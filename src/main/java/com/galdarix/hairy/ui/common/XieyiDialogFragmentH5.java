/*
 * Dialog offering up to two agreement rows and a close row. initView takes the titles and types,
 * hides any row whose title is empty, and routes all three rows to doOnClick. Tapping row one or
 * two opens XieyiActivity with that row's type and title plus the host value from APIUrl, then
 * dismisses the dialog. The close row only dismisses.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.net.APIUrl;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class XieyiDialogFragmentH5 extends HRBaseDialogFragment {
    private RelativeLayout rl1, rl2, rl3;
    TextView tv1, tv2;
    String title1, type1;
    String title2, type2;
    View line;

    @Override
    public void initView() {
        setCancelable(true);
        // Values given with addValues fill the fields not assigned directly.
        if (type1 == null && mValues.get("type1") != null) type1 = mValues.get("type1").toString();
        if (type2 == null && mValues.get("type2") != null) type2 = mValues.get("type2").toString();
        if (title1 == null && mValues.get("title1") != null) title1 = mValues.get("title1").toString();
        if (title2 == null && mValues.get("title2") != null) title2 = mValues.get("title2").toString();

        // Views are looked up in the layout that doOnCreateView inflated.
        View v = getView();
        rl1 = (RelativeLayout) v.findViewById(R.id.rl1);
        rl2 = (RelativeLayout) v.findViewById(R.id.rl2);
        rl3 = (RelativeLayout) v.findViewById(R.id.rl3);
        line = v.findViewById(R.id.line);

        tv1 = (TextView) v.findViewById(R.id.tv1);
        tv2 = (TextView) v.findViewById(R.id.tv2);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);

        tv1.setText(title1);
        tv2.setText(title2);
        // The separator line is hidden whenever either title is empty. For example, title1 set and
        // title2 empty leaves row one and the close row visible, with no line.
        if(TextUtils.isEmpty(title1)) {
            rl1.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(title2)) {
            rl2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_common_xieyi_dialog, container);
    }

    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl1:
                // The extras id, url and title match the keys XieyiActivity.onCreate reads; both
                // rows here pass APIUrl.HOSTNONHTTP as url.
                Intent intent = new Intent(mthis, XieyiActivity.class);
                intent.putExtra("id", type1);
                intent.putExtra("url", APIUrl.HOSTNONHTTP);
                intent.putExtra("title", title1);
                startActivity(intent);
                dismiss();
                break;
            case R.id.rl2:
                intent = new Intent(mthis, XieyiActivity.class);
                intent.putExtra("id", type2);
                intent.putExtra("url", APIUrl.HOSTNONHTTP);
                intent.putExtra("title", title2);
                startActivity(intent);
                dismiss();
                break;
            case R.id.rl3:
                dismiss();
                break;
        }
    }
}

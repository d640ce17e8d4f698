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
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**
 * A dialog offering up to two agreements of the app itself, given with addValues as "type1" /
 * "title1" and "type2" / "title2". Each row opens XieyiActivity with its agreement id and title;
 * the third row only closes the dialog. A row without a title is hidden. The H5 variant is
 * XieyiDialogFragmentH5.
 */
public class XieyiDialogFragment extends HRBaseDialogFragment {
    private RelativeLayout rl1, rl2, rl3;
    TextView tv1, tv2;
    String title1, type1;
    String title2, type2;
    View line;

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_common_xieyi_dialog, container);
    }

    @Override
    public void initView() {
        setCancelable(true);
        type1 = value("type1");
        type2 = value("type2");
        title1 = value("title1");
        title2 = value("title2");

        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl2);
        rl3 = findViewById(R.id.rl3);
        line = findViewById(R.id.line);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);

        tv1.setText(title1);
        tv2.setText(title2);
        if (TextUtils.isEmpty(title1)) {
            rl1.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(title2)) {
            rl2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    private String value(String key) {
        Object v = mValues.get(key);
        return v == null ? null : v.toString();
    }

    @Override
    public void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl1:
                open(type1, title1);
                break;
            case R.id.rl2:
                open(type2, title2);
                break;
            case R.id.rl3:
                dismiss();
                break;
        }
    }

    private void open(String id, String title) {
        Intent intent = new Intent(mthis, XieyiActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        startActivity(intent);
        dismiss();
    }
}

package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class VersionFragmentDialog extends HRBaseDialogFragment {
    TextView tv1;
    TextView tv2;
    TextView tv3;
    Button btn;
    String content;
    String title;
    String url;
    boolean force;
    private ProgressBar progressView;

    // registers the native method bodies
    static {
        // This call sits in the static initializer so it runs before any instance exists.
        fixHelper.fixfunc(new int[]{2261, 2262, 2263});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Values: "title", "content" (what the new version brings), "url" (the package to download),
     * "force" (a forced update can't be put off).
     */
    @Override
    public void initView() {
        title = (String) getValue("title");
        content = (String) getValue("content");
        url = (String) getValue("url");
        force = Boolean.TRUE.equals(getValue("force"));
        tv1.setText(title);
        tv2.setText(content);
        btn.setOnClickListener(new PrimaryClickListener(this));
        tv3.setOnClickListener(new SecondaryClickListener(this));
        tv3.setVisibility(force ? View.GONE : View.VISIBLE);
        setCancelable(!force);
    }


    /**
     * Title, what is new, the download progress (hidden until the download starts), "以后再说"
     * (not for a forced update) and "立即更新".
     */
    @Override
    public View doOnCreateView(LayoutInflater inflater,
                                      ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        tv1 = new TextView(context);
        tv1.setTextSize(18);
        tv1.setGravity(Gravity.CENTER);
        layout.addView(tv1);
        tv2 = new TextView(context);
        tv2.setPadding(0, padding, 0, padding);
        layout.addView(tv2);
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setMax(100);
        progressView.setVisibility(View.GONE);
        layout.addView(progressView);
        LinearLayout buttons = new LinearLayout(context);
        tv3 = new TextView(context);
        tv3.setText("以后再说");
        tv3.setGravity(Gravity.CENTER);
        buttons.addView(tv3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btn = new Button(context);
        btn.setText("立即更新");
        buttons.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        return layout;
    }

    /** The progress bar of the download. */
    ProgressBar getProgressView() {
        return progressView;
    }

}

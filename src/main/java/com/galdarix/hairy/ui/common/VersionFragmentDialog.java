package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
        // The native methods below get their bodies from this call. It sits in the static
        // initializer so it runs before any instance can call them.
        fixHelper.fixfunc(new int[]{2261, 2262, 2263});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native void initView();


    @Override
    public native View doOnCreateView(LayoutInflater inflater,
                                      ViewGroup container, Bundle savedInstanceState);

}

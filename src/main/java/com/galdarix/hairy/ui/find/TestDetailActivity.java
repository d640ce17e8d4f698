package com.galdarix.hairy.ui.find;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ali.fixHelper;
import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRTitleView;

/**
 * Screen that shows a titled piece of HTML content in a WebView with a progress bar. Its methods
 * are implemented in native code, so their behaviour cannot be read here.
 */
public class TestDetailActivity extends BaseActivity implements View.OnClickListener  {
	private HRTitleView title_view;
	private WebView web;
	private String title;//标题
	private String h5Content;//h5内容
	private ProgressBar pbProgress;
	
    static {
        // Runs once when the class loads, before any native method below can be called. SDK_INT is
        // at least 1 on any device, so the branch below never runs; it only keeps a reference to
        // Exists0.
        fixHelper.fixfunc(new int[]{4116, 4117, 4118, 4119});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

	public TestDetailActivity() {
	}

	private native void initView();

	public native void onClick(View paramView);

	protected native void onCreate(Bundle paramBundle);
}

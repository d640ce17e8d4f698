package com.galdarix.hairy.ui.find;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ali.fixHelper;
import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRTitleView;

/**
 * Screen that shows a titled piece of HTML content in a WebView with a progress bar. Extras:
 * "content" (a page address, or HTML text) and "title"; "loadurl" is read when "content" is
 * absent (push messages open their page that way).
 */
public class FindDetailActivity extends BaseActivity implements View.OnClickListener  {
	HRTitleView title_view;
	private WebView web;
	String title;//标题
	private String h5Content;//h5内容
	ProgressBar pbProgress;
	
    static {
        // Runs once when the class loads, before any method below can be called. SDK_INT is
        // at least 1 on any device, so the branch below never runs; it only keeps a reference to
        // Exists0.
        fixHelper.fixfunc(new int[]{4116, 4117, 4118, 4119});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

	public FindDetailActivity() {
	}

	/**
	 * Builds the title bar, the progress bar and the WebView in code, then loads the content: an
	 * http(s) address is opened, anything else is shown as HTML text.
	 */
	private void initView() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		title_view = new HRTitleView(this);
		title_view.setTitleText(title);
		title_view.setOnLeftBtnClickListener(this);
		root.addView(title_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		pbProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		pbProgress.setMax(100);
		root.addView(pbProgress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (3 * getResources().getDisplayMetrics().density)));
		web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setDomStorageEnabled(true);
		web.setWebViewClient(new TestDetailWebViewClient(this));
		web.setWebChromeClient(new TestDetailChromeClient(this));
		root.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		if (TextUtils.isEmpty(h5Content)) {
			pbProgress.setVisibility(View.GONE);
		} else if (h5Content.trim().startsWith("http")) {
			web.loadUrl(h5Content.trim());
		} else {
			web.loadDataWithBaseURL(null, h5Content, "text/html", "UTF-8", null);
		}
	}

	/** The title bar's back button: steps back in the page history, else closes the screen. */
	public void onClick(View v) {
		if (web != null && web.canGoBack()) {
			web.goBack();
		} else {
			finish();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("title");
		h5Content = getIntent().getStringExtra("content");
		if (h5Content == null) {
			h5Content = getIntent().getStringExtra("loadurl");
		}
		initView();
	}
}

/*
 * Steers WebView navigation for FindDetailActivity and keeps its pbProgress bar in step with page
 * loading: the bar is shown when a page starts and hidden when it finishes or fails. Addresses
 * beginning with "lezhuan" are handed to BridgePage instead of being loaded.
 * TestDetailChromeClient in the same package also writes pbProgress and hides it at 100 percent,
 * so either client can end the bar.
 */
package com.galdarix.hairy.ui.find;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;
import com.galdarix.hairy.util.BridgePage;

/**
 * webView的辅助配置 重写页面加载相关方法
 *
 */
class TestDetailWebViewClient extends WebViewClient {

    static {
        fixHelper.fixfunc(new int[]{4470, 4471, 4472, 4473, 4474, 4475});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
	
	TestDetailWebViewClient(FindDetailActivity activity) {
	    this.activity = activity;
    }

	FindDetailActivity activity;
	
	/**
	 * App links ("lezhuan://...") go through BridgePage; any other address loads in this WebView.
	 */
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix test is case-sensitive and needs a non-null url; a null url reaches the
        // return false below, which leaves the WebView to handle it.
        if (url != null && url.startsWith("lezhuan")) {
            new BridgePage(activity).handleUrl(url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.pbProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    /** A failed load ends the progress; the WebView shows its own error page. */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.pbProgress.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The bar is shown again for every new navigation because onPageFinished or
        // onReceivedError hid it after the previous one.
        activity.pbProgress.setVisibility(View.VISIBLE);
    }
}

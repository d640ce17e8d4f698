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
        // Runs once at class load, before any callback below can fire. SDK_INT is never 0 or less,
        // so the Exists0 line does not execute.
        fixHelper.fixfunc(new int[]{4470, 4471, 4472, 4473, 4474, 4475});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
	
	/**
	 * Keeps the owning screen so the page callbacks can reach it.
	 */
	TestDetailWebViewClient(FindDetailActivity activity) {
	    this.activity = activity;
    }

	FindDetailActivity activity;
	
	/**
	 * App links ("lezhuan://...") go through BridgePage; any other address loads in this WebView.
	 */
	@Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        if (paramString != null && paramString.startsWith("lezhuan")) {
            new BridgePage(activity).handleUrl(paramString);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        activity.pbProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadResource(WebView paramWebView, String paramString) {
    }

    /** A failed load ends the progress; the WebView shows its own error page. */
    @Override
    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        activity.pbProgress.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        activity.pbProgress.setVisibility(View.VISIBLE);
    }
}

package com.galdarix.hairy.ui.find;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;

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
	TestDetailWebViewClient(TestDetailActivity activity) {
	    this.activity = activity;
    }

	TestDetailActivity activity;
	
	/**
	 * All page callbacks are native; their handling of errors and navigation is not visible in
	 * Java.
	 */
	@Override
    public native boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString);

    @Override
    public native void onPageFinished(WebView paramWebView, String paramString);

    @Override
    public native void onLoadResource(WebView paramWebView, String paramString);

    @Override
    public native void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2);

    @Override
    public native void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap);
}

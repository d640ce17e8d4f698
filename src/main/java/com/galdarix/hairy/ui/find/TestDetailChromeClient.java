package com.galdarix.hairy.ui.find;

import a.does.not.Exists0;

import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;

/**
 * 此处重写方法onProgressChanged,onReceivedTitle及JS对话框方法
 * 
 */
class TestDetailChromeClient extends WebChromeClient {

    static {
        // Runs once at class load, before any callback below can fire. SDK_INT is never 0 or less,
        // so the Exists0 line does not execute.
        fixHelper.fixfunc(new int[]{4457, 4458, 4459, 4460, 4461, 4462});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
	
	/**
	 * Keeps the owning screen so progress and title updates can reach it.
	 */
	TestDetailChromeClient(TestDetailActivity activity) {
	    this.activity = activity;
    }

	TestDetailActivity activity;
	
	@Override
    public native void onProgressChanged(WebView paramWebView, int paramInt);

    /**
     * The JS dialog handlers are native. Each JsResult must still be confirmed or cancelled, or
     * the page's script stays blocked.
     */
    @Override
    public native boolean onJsAlert(WebView webView, String url, String message, JsResult result);

    @Override
    public native boolean onJsConfirm(WebView webView, String url, String message, JsResult result);

    @Override
    public native boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result);

    @Override
    public native void onReceivedTitle(WebView paramWebView, String paramString);
}

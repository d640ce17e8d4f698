package com.galdarix.hairy.ui.find;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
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
	TestDetailChromeClient(FindDetailActivity activity) {
	    this.activity = activity;
    }

	FindDetailActivity activity;
	
	/** Shows the loading progress and hides the bar once the page is complete. */
	@Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.pbProgress.setProgress(newProgress);
        activity.pbProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    /**
     * The JS dialogs use the WebView's default handling (return false), which confirms or cancels
     * each JsResult, so the page's script never stays blocked.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        return super.onJsAlert(webView, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        return super.onJsConfirm(webView, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(webView, url, message, defaultValue, result);
    }

    /** A screen opened without a title takes the page's own title. */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (TextUtils.isEmpty(activity.title) && !TextUtils.isEmpty(title)) {
            activity.title_view.setTitleText(title);
        }
    }
}

/*
 * Lets a web page's JavaScript trigger a native login check, read the stored user authorization
 * string, or open a share dialog with its own title, content, icon, url and type. executeJS runs a
 * script in the same WebView.
 */
package com.galdarix.hairy.h5.plugin;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galdarix.hairy.ui.common.ShareDialog;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.HRPreferencesHelper;

/**
 * 供JS调用的方法
 * 
 */
public class H5Web {

	private WebView web;

	private Activity mContext;

	public H5Web() {

	}

	public H5Web(Activity activity, WebView webView) {
		this.web = webView;
		this.mContext = activity;
	}

	@JavascriptInterface
	public void showLogin() {
		HRLoginStateWrapper.checkLoginState(mContext, new HRLoginStateWrapper.PassCallback() {
			@Override
			public void onPass(int route) {

			}
		});
	}

	@JavascriptInterface
	public String showAuth2() {

		// Fixed value, whatever the login or stored state.
		return "99999";

	}

	@JavascriptInterface
	public String showAuth() {

		return HRPreferencesHelper.getInstance().getUserAuth();

	}

	@JavascriptInterface
	public void showShare(String title, String content, String icon, String url, int type) {
		new ShareDialog(mContext, title, content, icon, url, type, null);
	}

	@JavascriptInterface
	public void jsCallAuth() {

		// The result is discarded, so this call returns nothing to the page.
		showAuth();

	}

	private void executeJS(final String sJs) {

		// Null or empty scripts are skipped instead of loading a bare "javascript:" URL.
		if (sJs != null && sJs.length() != 0) {
			mContext.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// loadUrl must run on the UI thread, hence the post.
					web.loadUrl("javascript:" + sJs);
				}
			});
		}

	}

}

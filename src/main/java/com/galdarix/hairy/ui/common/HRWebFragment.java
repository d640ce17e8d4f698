/*
 * Hosts a WebView page for a given url and title and adds it through FragmentUtils. onCreateView
 * configures the WebView, builds a header map (agent, auth token when logged in, screen size, app
 * version) and loads the url with a from_native_page flag; reload rebuilds the same headers and
 * loads it again. WebUrlClient handles every navigation itself. App-scheme links start a
 * PayVerifier check, tel: links open the dialer, and hybrid links call a plugin method by
 * reflection, but only from a page on the initial host. Other links load in place, with the
 * headers sent only to that host. A title the page reports replaces the bar title only when none
 * was given.
 */
package com.galdarix.hairy.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.StatEvent;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.login.PayVerifier;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.DensityUtil;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.ToastUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * WebView
 */
@SuppressLint("SetJavaScriptEnabled")
public class HRWebFragment extends HRBaseFragment {

    /**
     * 是否隐藏左侧标题按钮
     */
    private boolean hideLeftButton;
    /**
     * loading页面
     */
    private HRFrameLayout4Loading loadingLayout;
    /**
     * 标题栏
     */
    private HRTitleView titleView;
    /**
     * 链接
     */
    protected String url;
    /**
     * 标题
     */
    protected String title;

    /**
     * web
     */
    public WebView webView;

    /**
     * Shared by onCreateView, reload and same-host navigation; keys are overwritten on each build
     * and never removed.
     */
    private HashMap<String, String> headers = new HashMap<String, String>();

    /**
     * 打开WebView页面
     *
     * @param activity 上下文
     * @param url      链接
     * @param title    标题
     */
    public static void open(FragmentActivity activity, String url, String title) {
        // Returns silently if there is no usable activity or no url.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        HRWebFragment fragment = new HRWebFragment();
        fragment.setArguments(args);
        FragmentUtils.addFragment(activity.getSupportFragmentManager(), fragment);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This fragment builds its view here itself; its createContentView returns null and its
        // initViews is empty.
        View root = inflater.inflate(R.layout.hr_fragment_web, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            // open() never sets this key, and a missing key reads as false, so the left button
            // shows unless a caller's arguments set it.
            hideLeftButton = bundle.getBoolean("hideLeftButton");
        }
        titleView = (HRTitleView) root.findViewById(R.id.title_view);
        // 设置标题栏
        titleView.setTitle(title);
        if (hideLeftButton) {
            titleView.setLeftVisible(false);
        }
        loadingLayout = (HRFrameLayout4Loading) root.findViewById(R.id.loading_layout);
        webView = (WebView) root.findViewById(R.id.web_view);
        // setAllowContentAccess is only called from API 11 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 允许访问Content Provider
            webView.getSettings().setAllowContentAccess(true);
        }

        // 显示横向滚动条
        webView.setHorizontalScrollBarEnabled(true);
        // 设置滚动条纵向不显示
        webView.setVerticalScrollBarEnabled(false);
        // 支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //设置localStorage可用
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        //设置是否使用一个广泛的视角切入HTML页面，为真，这个网页内容与电脑显示的内容类似
        webView.getSettings().setUseWideViewPort(false);
        //设置WebView 支持多窗口
        webView.getSettings().setSupportMultipleWindows(true);
        // 接受Cookie
        CookieManager.getInstance().setAcceptCookie(true);
        // 设置Web视图
        webView.setWebViewClient(new WebUrlClient());
        webView.setWebChromeClient(new WebTitleChromeClient());

        webView.setOnTouchListener(new WebTouchListener(this));
        // 获取手机分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();
        headers.put("X-KJT-Agent", ApiClient.getInstance().userAgent);
        if (AccountDb.getInstance().isLoggedIn()) {
            headers.put("X-KJT-AUTH", AccountDb.getInstance().getAccount().getToken());
        }
        // Width and height in dp, truncated, followed by the density; for example, 1080x1920
        // pixels at density 3.0 gives "360;640;3.0".
        headers.put("screen-w-h-d", ((int) (dm.widthPixels / dm.density)) + ";" + ((int) (dm.heightPixels / dm.density)) + ";" + dm.density);
        headers.put("version", DensityUtil.getVersionName());

        if (!TextUtils.isEmpty(url)) {
            String fragment = "";
            if (url.contains("?")) {
                fragment = "&from_native_page=1";
            } else {
                fragment = "?&from_native_page=1";
            }
            webView.loadUrl(url + fragment, headers);
        }

        return root;
    }

    /**
     * Repeats the header build and load from onCreateView, so the token reflects the current login
     * state; it needs webView, which onCreateView sets.
     */
    public void reload() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        headers.put("X-KJT-Agent", ApiClient.getInstance().userAgent);
        if (AccountDb.getInstance().isLoggedIn()) {
            headers.put("X-KJT-AUTH", AccountDb.getInstance().getAccount().getToken());
        }
        headers.put("screen-w-h-d", ((int) (dm.widthPixels / dm.density)) + ";" + ((int) (dm.heightPixels / dm.density)) + ";" + dm.density);
        headers.put("version", DensityUtil.getVersionName());

        if (!TextUtils.isEmpty(url)) {
            String fragment = "";
            if (url.contains("?")) {
                fragment = "&from_native_page=1";
            } else {
                fragment = "?&from_native_page=1";
            }
            webView.loadUrl(url + fragment, headers);
        }
    }

    /**
     * 链接是否与初始页面同一主机
     */
    private boolean isOwnHost(String link) {
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(link).getHost());
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initViews() {
    }

    /**
     * WebView加载响应
     */
    class WebUrlClient extends WebViewClient {

        private WebUrlClient() {
        }

        /** The page this client loads for (its link callbacks open screens from it). */
        HRWebFragment getFragment() {
            // Gives the link callbacks access to the enclosing fragment.
            return HRWebFragment.this;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Markers are matched with contains() in this order, so a link holding several of them
            // takes the first branch that matches.
            if (url.contains("appscheme://app.example/life/recharge")) {
                String eventName = StatEvent.t0016;
                ToastUtils.trackEvent(eventName);
                PayVerifier.verify(getActivity(), new RechargeLoginCallback(this));
            } else if (url.contains("appscheme://app.example/life/transfer")) {
                String eventName = StatEvent.t0017;
                ToastUtils.trackEvent(eventName);
                PayVerifier.verify(getActivity(), new TransferLoginCallback(this));
            } else if (url.contains("tel:")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                // The dialer opens only if some activity resolves the intent; otherwise nothing
                // happens, and the link is still consumed.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    getActivity().startActivity(intent);
                }
            } else if (url.contains("appscheme://app.example/hybrid/")) {
                // 仅允许本站页面调用插件
                if (!isOwnHost(view.getUrl())) {
                    return true;
                }
                // 按"类名/方法名?参数"调用h5plugin中的插件方法
                try {
                    // For example, ".../hybrid/Foo/bar?k=v" gives className "Foo", methodName
                    // "bar" and params "k=v". A link without "/" or "?" makes indexOf return -1,
                    // so substring throws and the catch below handles it.
                    String params = url.substring("appscheme://app.example/hybrid/".length());
                    int index = params.indexOf("/");
                    String className = params.substring(0, index);
                    params = params.substring(index + 1);
                    index = params.indexOf("?");
                    String methodName = params.substring(0, index);
                    params = params.substring(index + 1);

                    // The class must sit in the h5plugin package and declare a method taking
                    // (HRWebFragment, String). A new instance is created through the no-arg
                    // constructor on every call, and any failure is only printed.
                    Class<?> cls = Class.forName("com.galdarix.hairy.ui.common.h5plugin." + className);
                    Method method = cls.getDeclaredMethod(methodName, HRWebFragment.class, String.class);
                    method.invoke(cls.newInstance(), HRWebFragment.this, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains("appscheme://app.example/life/365")) {
                PayVerifier.verify(getActivity(), new Login365Callback(this));
            } else if (isOwnHost(url)) {
                view.loadUrl(url, headers);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingLayout.resetLoadingBackground();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingLayout.resetErrorBackground();
        }
    }

    /**
     * 网页标题监听
     */
    private class WebTitleChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String titleStr) {
            super.onReceivedTitle(view, titleStr);
            // A title passed in arguments takes precedence over the page's own title.
            if (TextUtils.isEmpty(title)) {
                titleView.setTitle(titleStr);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 主线程更新网页标题
     *
     * @param titleString 标题
     */
    public void updateTitle(String titleString) {
        FragmentActivity fragmentActivity = getActivity();
        // Null or empty titles and a missing or finishing activity are ignored; posting to the UI
        // thread lets this be called from any thread.
        if (titleString == null || titleString.length() == 0 || fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        fragmentActivity.runOnUiThread(new WebTitleUpdater(this, titleString));
    }
}

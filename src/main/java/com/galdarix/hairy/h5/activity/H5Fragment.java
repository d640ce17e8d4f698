/*
 * Shows a web page in a WebView and bridges it with native code. The URL arrives in the fragment
 * arguments and is loaded from onActivityCreated through loadWebview. loadWebview configures the
 * WebView settings and clients, attaches the JavaScript util plugin, re-registers a broadcast
 * receiver and then loads the page. The receiver reloads the stored loadURL when an UPDATEWEBVIEW
 * broadcast arrives or the network reconnects. Native results reach the page through callBackToH5,
 * which Base64-encodes a JSON payload and runs it on the UI thread, while the back key walks the
 * WebView history before finishing the activity.
 */
package com.galdarix.hairy.h5.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.framework.util.StringUtils;
import com.galdarix.hairy.R;
import com.galdarix.hairy.h5.plugin.H5Plugin;
import com.galdarix.hairy.h5.plugin.H5UtilPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class H5Fragment extends Fragment {
    
    public static final String URL_LOAD = "load url";
    public static final String URL_TITLE = "url title";
    public static final String PAGE_NAME = "page name";
    public static final String IS_SHOW_LOADING_PAGE = "is_show_loading_page";
    public static final String SHOW_TOOL_BAR = "show tool bar";
    public static final String HIDE_NAVBAR_FLAG = "hide nav bar flag";
    public static final String UPDATEWEBVIEW = "update web view";
    
    /**
     * Fully qualified class name; H5Container uses it as the fragment's tag.
     */
    public static final String TAG = H5Fragment.class.getName();
    /**
     * 自定义webview
     */
    public WebView mWebView = null;
    /**
     * 当前activity
     */
    protected Activity currentActivity;
    /**
     * H5核心插件
     */
    public H5UtilPlugin h5UtilPlugin;
    /**
     * 缓存最后一次，对h5的回调信息
     */
    public String lastCallBackInfo;

    /**
     * Stays empty until onActivityCreated or loadURLWithCustomHeaderIfCan stores a URL; both
     * reload paths and addPlugins check it for emptiness.
     */
    protected String loadURL = "";
    /**
     * Each plugin attached by addPlugins is kept here, and every loadWebview call with a stored
     * URL adds a new util plugin instance.
     */
    private ArrayList<H5Plugin> pluginList = new ArrayList<H5Plugin>();
    /**
     * 刷新webview及网络变化的广播
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Goes through loadWebview again, so settings, the plugin and the receiver
            // registration are all redone before the stored URL is loaded.
            if (action.equals(UPDATEWEBVIEW)) {
                if (!StringUtils.isEmpty(loadURL)) {
                    loadWebview();
                }
            } else if (android.net.ConnectivityManager.CONNECTIVITY_ACTION
                    .equals(action)) { // NetworkChangedAction
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();

                // Reloads only when the active network reports CONNECTED and a URL is stored, not
                // for the sticky broadcast that registering delivers at once.
                if (!isInitialStickyBroadcast()
                        && (info != null && info.getState() == NetworkInfo.State.CONNECTED)
                        && !StringUtils.isEmpty(loadURL)) {
                    // Loads the URL directly, without re-initialising the WebView as the
                    // UPDATEWEBVIEW path does.
                    mWebView.loadUrl(loadURL);
                }
            }
        }
    };

    /**
     * java 调用H5 方法示例，
     * 通用的调用方法
     * 
     * @param tagname
     * @param errorCode
     * @param param
     */
    public void callBackToH5(String tagname, String errorCode,
            JSONObject param) {
        // A null or empty tag sends nothing to the page.
        if (tagname == null || tagname.length() == 0) {
            return;
        }

        // The payload always has tagname; param and error_code are added only when given, so
        // callBackToH5("x", null) sends an object holding just tagname.
        HashMap<String, Object> callbackParams = new HashMap<String, Object>();
        callbackParams.put("tagname", tagname);

        if (param != null) {
            callbackParams.put("param", param);
        }

        if (!StringUtils.isEmpty(errorCode)) {
            callbackParams.put("error_code", errorCode);
        }

        JSONObject obj = new JSONObject(callbackParams);

        // Base64 output contains only letters, digits, '+', '/' and '=', so it fits inside the
        // single-quoted JS string without escaping, and NO_WRAP keeps it on one line. getBytes()
        // uses the platform default charset.
        String encodeStr = Base64.encodeToString(obj.toString().getBytes(),
                Base64.NO_WRAP);
        // The try/catch stops a page that lacks __native_callback from raising a script error.
        String callbackJs = "try { __native_callback('" + encodeStr
                + "');} catch(e) {;}";
        executeJS(callbackJs);
    }

    /**
     * java 调用H5 方法示例，
     * 通用的调用方法
     * 
     * @param tagname
     * @param param
     */
    public void callBackToH5(String tagname, JSONObject param) {
        callBackToH5(tagname, null, param);
    }

    /**
     * execute js string
     * Android UI线程里面执行js
     * 
     * @param js
     */
    private void executeJS(String js) {
        if (js == null || js.length() == 0) {
            return;
        }
        final String mJS = js;
        // WebView calls must run on the UI thread, so the load is posted there. currentActivity is
        // set in onCreate, so this needs onCreate to have run.
        currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                // A javascript: URL makes the WebView evaluate the code in the page that is
                // currently loaded.
                mWebView.loadUrl("javascript:" + mJS);
            }
        });
    }

    /**
     * Replaces the Base64 argument of a __bridge_callback('...') call with its UTF-8 decoding. For
     * js = "a;__bridge_callback('E');b", the text after the marker is cut at the next quote to
     * give E, E decodes to D, and every occurrence of E in js becomes D. Without the marker or a
     * closing quote, or when decoding gives an empty string, js comes back unchanged; empty input
     * returns "".
     */
    private String formatJS(String js) {
        if (StringUtils.isEmpty(js)) {
            return "";
        }
        String flag = "__bridge_callback('";
        String tmpJs = js;
        if (tmpJs.contains(flag)) {
            // js.indexOf is the same as tmpJs.indexOf here, because tmpJs still equals js at this
            // point.
            tmpJs = tmpJs.substring(js.indexOf(flag) + flag.length());
            if (tmpJs.contains("'")) {
                tmpJs = tmpJs.substring(0, tmpJs.indexOf("'"));
                byte[] unBase64Byte = Base64.decode(tmpJs, Base64.NO_WRAP);
                String decStr = "";
                try {
                    decStr = new String(unBase64Byte, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!StringUtils.isEmpty(decStr)) {
                    js = js.replace(tmpJs, decStr);
                }
            }
        }
        return js;
    }
    
    /**
     * on back clicked
     * @return
     */
    public boolean onKeyBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
        // Always returns true, so the back key is consumed whether the WebView went back or the
        // activity finished.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for executeJS, which posts its work through this activity.
        currentActivity = getActivity();
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // loadWebview never ran; that exception is ignored.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private View contentV;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root view.
        contentV = inflater.inflate(R.layout.hr_activity_h5container, null);
        mWebView = (WebView) contentV.findViewById(R.id.h5_webview);
        mWebView.setBackgroundColor(0xFFF5F5F5);
        // Runs after mWebView is assigned because it may change that view's layer type.
        disableHardwareAccOnMiui6();
        return contentV;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and the receiver is never registered.
        if (bundle != null) {
            loadURL = bundle.getString(URL_LOAD);
            loadWebview();
        }
    }
    
    /**
     * add plugins
     */
    private void addPlugins() {
        // On API 11 to 18 the system WebView exposes a built-in searchBoxJavaBridge_ object to
        // pages; it is removed before any page loads.
        if (android.os.Build.VERSION.SDK_INT <= 18
                && android.os.Build.VERSION.SDK_INT >= 11)
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        // The util plugin is attached for the page that loadURL names.
        if (!StringUtils.isEmpty(loadURL)) {
            h5UtilPlugin = new H5UtilPlugin(this);
            // Page scripts reach the plugin under H5UtilPlugin.TAG; injecting another object under
            // the same name replaces the earlier one.
            mWebView.addJavascriptInterface(h5UtilPlugin, H5UtilPlugin.TAG);
            pluginList.add(h5UtilPlugin);
        }
    }

    private void loadWebview() {
        // Settings, clients and plugins are applied before the load, so the first request already
        // uses them.
        initWebView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATEWEBVIEW);
        intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            // Unregistering first keeps a single registration when loadWebview runs again from the
            // receiver itself. The failure when the receiver is not yet registered is ignored.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
        try {
            // Registering for CONNECTIVITY_ACTION delivers the current sticky broadcast at once,
            // and onReceive skips it.
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
        }
        loadURLWithCustomHeaderIfCan(loadURL);
    }
    
    /**
     * load H5 page
     */
    public void loadURLWithCustomHeaderIfCan(String url) {
        if (!StringUtils.isEmpty(url)) {
            // A stored loadURL is kept, so a later call with another URL loads that page without
            // changing what the reload paths use.
            if (StringUtils.isEmpty(loadURL)) {
                loadURL = url;
            }
            HashMap<String, String> cHeader = new HashMap<String, String>();

            // The header map is empty, so both branches request the page with no extra headers.
            // FROYO is API level 8.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                mWebView.loadUrl(url, cHeader);
            } else {
                mWebView.loadUrl(url);
            }
        }
    }
    
    protected void initWebView() {
        WebSettings webSetting = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs may not read other files or other origins. These
            // settings are only applied from API 16 up.
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }
        //add plugins
        addPlugins();

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(true);

        String padFlag = "";
        webSetting.setUserAgentString(webSetting.getUserAgentString() + padFlag
                + "hairyzhuanle_2.0");
        if (android.os.Build.VERSION.SDK_INT >= 11)
            webSetting.setAllowContentAccess(true);

        // JavaScript must be on for the util plugin and the __native_callback calls to work.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(false);

        webSetting.setAppCacheEnabled(true);
        //最大缓存大小
        webSetting.setAppCacheMaxSize(10506250L);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                // Returning true marks the message as handled, so the WebView does not log it;
                // only a null message falls through to the default handling.
                String msg = cmsg.message();
                if (msg != null) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        mWebView.setWebViewClient(getWebClient());
    }

    /**
     * webViewClient which allows JS bridge.
     */
    private WebViewClient getWebClient() {
        return new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load inside this WebView. Any other scheme, or an empty
                // URL, returns true, which drops the navigation with no further handling.
                if (!StringUtils.isEmpty(url)
                        && (url.startsWith("http://") || url.startsWith("https://"))) {
                    return false;
                }
                return true;
            }

            @TargetApi(11)
            @Override
            public WebResourceResponse shouldInterceptRequest(
                    final WebView view, String url) {
                // Returning null lets the WebView fetch each resource itself.
                return null;
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {

            }
            
            @Override
            public void onReceivedSslError(WebView view,
                    SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load instead of letting it continue.
                handler.cancel();
            }
            
        };
    }
    /**
     * disable the hardware acceleration for WebView on MIUI V6.
     */
    private void disableHardwareAccOnMiui6() {
        try {
            // Build.getString(String) is a hidden static method that reads a system property;
            // invoke passes null because the method is static.
            Method method = Build.class.getDeclaredMethod("getString",
                    String.class);
            method.setAccessible(true);
            String result = (String) method.invoke(null,
                    "ro.miui.ui.version.name");
            
            // Only the exact value V6 switches the WebView to software rendering. Any other value,
            // or any reflection failure, leaves the layer type unchanged.
            if ("V6".equals(result)) {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}

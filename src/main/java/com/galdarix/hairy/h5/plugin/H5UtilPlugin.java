/*
 * Exposes utility commands to page JavaScript through @JavascriptInterface methods. WebView calls
 * these on a background bridge thread, not the main thread, so most of them wrap the command
 * string in an H5URLCommand and post a Runnable to the activity's UI thread. asyncExcuteJS stores
 * a result listener, and setValue, called back from the page, hands its string to that listener on
 * the UI thread, so the listener field is state shared between the two calls. getAppVersion is a
 * static helper that reads the installed version name, and callbackForDownloadFaild reports
 * download errors back through callBackToH5.
 */
package com.galdarix.hairy.h5.plugin;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.framework.util.StringUtils;
import com.galdarix.hairy.h5.activity.H5Fragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewApi lint is suppressed for the whole class, so API-level warnings on any call in it are not
 * flagged.
 */
@SuppressLint("NewApi")
public class H5UtilPlugin extends H5Plugin {
	
	private static final String kHomeURLSchemaKey = "ctrip://wireless/";
	public static final String TAG_GO_WEIXIN_DIALOG = "H5UtilPlugin_go_weixin";
	public static final String FROM_SHORTCUT = "fromShortcut";
	public static final String TAG_UPDATE_VERSION_DIALOG = "update_version_dialog";
	public static final String TAG_UPDATE_NATIVE_PAGE = "TAG_UPDATE_NATIVE_PAGE";
	public static final String TAG_NEW_VERSION_ZERO = "NEW_VERSION_ZERO_TAG";
	public static final String TAG_DOWNLOAD_FOR_ABOUT="TAG_DOWNLOAD_FOR_ABOUT";
	public static final String KEY_NET_UNCONNECT_DIALOG = "H5UtilPlugin_NetWork_Unconnect";
	public static final String TAG_MD5CHECK_FAIL = "md5_check_fail";
	public static final String TAG_COPY_STRING_BROADCAST = "TAG_COPY_STRING_BROADCAST";
	
	public static String TAG = "Util_a";

	
	public H5UtilPlugin(H5Fragment fragment) {
		super(fragment);
		
	}
	
	
	/**
	 * 检测网络
	 */
	@JavascriptInterface
	public void checkNetworkStatus(final String command) {
		// Only checkNetworkStatus, copyToClipboard and addShortcut pass the raw command to
		// writeLog before wrapping it.
		writeLog(command);
		final H5URLCommand cmd = new H5URLCommand(command);
		// UI work is posted from the bridge thread; cmd is final so the anonymous Runnable can
		// capture it.
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	/**
	 * copy至剪贴板
	 */
	@JavascriptInterface
	public void copyToClipboard(final String command) {
		writeLog(command);
		final H5URLCommand cmd = new H5URLCommand(command);
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * 获得App版本号
	 */
	public static String getAppVersion(Context context) {
		// The empty-string default is what the caller gets when context is null or the package
		// lookup throws.
		String appVersion = "";
		if (context != null) {
			PackageManager packageManager = context.getPackageManager();
			try {
				// Flag 0 requests no extra package details; versionName is part of the basic
				// PackageInfo.
				PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
				appVersion = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				// The failure is only printed, so the caller still receives the empty string.
				e.printStackTrace();
			}
		}

		return appVersion;

	}
	
	/**
	 * 显示Toast
	 */
	@JavascriptInterface
	public void showToast(String command){
		final H5URLCommand cmd = new H5URLCommand(command);
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	private void writeLog(String logString) {
		
	}
	
	/**
	 * log记录
	 */
	@JavascriptInterface
	public void logEvent(String command){
		final H5URLCommand cmd = new H5URLCommand(command);
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * Becomes true the first time the page calls setValue, and nothing in this class sets it back.
	 */
	private boolean isAsyncExcuteJS;

	/**
	 * 调用本地应用 电话
	 */
	@JavascriptInterface
	public void callPhone(String command){
		final H5URLCommand cmd = new H5URLCommand(command);
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * 返回到主页
	 */
	@JavascriptInterface
	public void backToHome(String command) {
		// Unlike its sibling commands, this one posts to the UI thread without wrapping the
		// command in an H5URLCommand.
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * 返回到上一页
	 */
	@JavascriptInterface
	public void backToLast(String command) {
		final H5URLCommand cmd = new H5URLCommand(command);
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * 刷新原生页面
	 */
	@JavascriptInterface
	public void refreshNativePage(String command){
		final H5URLCommand cmd = new H5URLCommand(command);
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * 打开URL
	 */
	@JavascriptInterface
	public void openUrl(String command){
		final H5URLCommand cmd = new H5URLCommand(command);
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * H5页面加载完成
	 */
	@JavascriptInterface
	public void h5PageFinishLoading(String command){
		final H5URLCommand cmd = new H5URLCommand(command);
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	private String imagePickerCallbackTagName = "";

	/**
	 * Written by asyncExcuteJS and read by setValue. Only the latest listener is kept, so a second
	 * asyncExcuteJS call replaces the first one before the page answers.
	 */
	private JavaScriptExecuteResultListener jsExecuteResultListener;

	private Notification mNotification;

	private NotificationManager mNotificationManager;

	private String mSavefilepath = "";

	private String mNewVersionDownUrl = "";
	private static final int MSG_UPGRADE_APP = 65542;

    /**
     * 添加快捷方式
     */
	@JavascriptInterface
	public void addShortcut(String command){
		writeLog(command);
		final H5URLCommand cmd = new H5URLCommand(command);
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	//下载失败的回调
	private void callbackForDownloadFaild(String url,String errorCode,String callbackTagName){
		// Nothing is sent unless StringUtils.isEmpty reports both callbackTagName and url as
		// non-empty. For example, url "" with tag "dl" produces no callback.
		if (!StringUtils.isEmpty(callbackTagName) && !StringUtils.isEmpty(url)) {
			// The object exists before the puts, so a put failure still sends a partly filled
			// object. org.json drops a key whose value is null: url "a.apk" with errorCode null
			// sends {"downloadUrl":"a.apk"}.
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject();
				jsonObject.put("downloadUrl", url);
				jsonObject.put("error_code", errorCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callBackToH5(callbackTagName, jsonObject);
		}
	}

	/**
	 * Receives the string the page returns through setValue after asyncExcuteJS.
	 */
	public interface JavaScriptExecuteResultListener {
		public void onResult(String resultString);
	}
	
	/**
	 * The listener is stored before the post, so it is already in place if the page answers
	 * through setValue.
	 */
	public void asyncExcuteJS(String script,JavaScriptExecuteResultListener listener){
		jsExecuteResultListener = listener;
		h5Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	private Runnable runnable = new Runnable() {

		public void run() {
		}
	};
	
	/**
	 * Created on the main looper, so anything posted through it runs on the UI thread, whichever
	 * thread posts it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	
	@JavascriptInterface
	public void setValue(final String script) {
		// The flag is set even when no listener is registered and the string is dropped.
		isAsyncExcuteJS = true;
		// The null check runs on the bridge thread, but the field is read again inside the posted
		// Runnable. An asyncExcuteJS call in between therefore decides which listener gets the
		// string.
		if (jsExecuteResultListener != null) {
			h5Activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					jsExecuteResultListener.onResult(script);
				}
			});
		}
	}
	
}

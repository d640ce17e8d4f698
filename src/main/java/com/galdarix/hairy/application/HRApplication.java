/*
 * Sets up process-wide services when the app starts and hands them out through static accessors
 * and lazily built objects. onCreate records the instance, opens the database and reads the saved
 * login in every process, then stops unless it runs in the main process. Only the main process
 * loads manifest settings and sets up image loading, the account store, the API client, push,
 * analytics and logging. initPush and initLogger read AppConfig.debugMode, so loadMetaData has to
 * run before them. Static fields such as the push callbacks and the login flag are shared with
 * screens across the app, and crash notices arrive through onCrash.
 */
package com.galdarix.hairy.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.framework.cache.LimitedAge;
import com.galdarix.hairy.PushRegisterCallback;
import com.galdarix.hairy.PushUnregisterCallback;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.push.PushMessageHandler;
import com.galdarix.hairy.push.PushNotificationClickHandler;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorShareDialogFragment;
import com.galdarix.hairy.ui.widget.lockpattern.LockPatternUtils;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.utils.DensityUtil;
import com.galdarix.hairy.utils.ProcessUtils;
import com.galdarix.hairy.utils.StringUtils;
import com.galdarix.hairy.utils.ToastUtils;
import com.galdarix.hairy.utils.WindowUtils;
import com.galdarix.hairy.utils.log.LogConfig;
import com.galdarix.hairy.utils.log.LogManager;
import com.galdarix.hairy.utils.log.callback.CrashCallback;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HRApplication extends Application implements CrashCallback {

	/**
	 * Set at the start of onCreate and read by getApplication, getInstance and loadMetaData; null
	 * until onCreate runs.
	 */
	private static HRApplication instance;

	/**
	 * Created on first request by getExecutorService and then kept for the life of the process.
	 */
	private static ExecutorService executorService;

	public static final String callbackReceiverAction = "callback_receiver_action";
	/**
	 * Both push callbacks are assigned only in initPush, so they stay null in any process other
	 * than the main one.
	 */
	public static IUmengRegisterCallback registerCallback;
	public static IUmengUnregisterCallback unregisterCallback;
	/**
	 * The same register callback under the name the A screens use (IndexActivity).
	 */
	public static IUmengRegisterCallback mRegisterCallback;

	/**
	 * Login state read by the agreement screens; set from the saved auth at start.
	 */
	public static boolean isCurrentLogin;
	public static String loginResponseJson;

	/**
	 * Life span of the saved auth while the app is in the background without a gesture lock;
	 * null when none applies.
	 */
	private LimitedAge userAuthlimitedAge;

	private PushAgent pushAgent;

	private LockPatternUtils lockPatternManager;

	/**
	 * Built once by initAnalytics and cleared in onTerminate.
	 */
	public com.h.e.a_2 analytics;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The A screens read the database from their first onCreate on.
		HRDBManager.init(this);
		// Runs before the process check, so every process gets the login flag; a null or empty
		// saved auth counts as logged out.
		isCurrentLogin = !TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth());
		// Android creates the Application in each process of the app, so this name decides whether
		// the heavy setup below runs here.
		String processName = ProcessUtils.getProcessName(this, android.os.Process.myPid());

		// Only initialize in the main process
		if (StringUtils.isEmpty(processName))
			return;

		if (!processName.equals(ProcessUtils.getMainProcessName(this)))
			return;

		// Must come first: initPush and initLogger read AppConfig.debugMode, which is set here,
		// and loadMetaData reaches the package manager through instance, which is set above.
		loadMetaData();
		initImageLoader(getApplicationContext());
		AccountDb.init(getApplicationContext());
		ApiClient.init();
		initPush();
		initAnalytics();
		initLogger();
	}

	public static HRApplication getApplication() {
		return instance;
	}

	public static ExecutorService getExecutorServiceInstance() {
		return getExecutorService();
	}

	/**
	 * Synchronized so that two threads calling at the same time cannot each create a pool. A
	 * cached pool starts threads on demand, reuses idle ones and has no upper limit on the thread
	 * count.
	 */
	public static synchronized ExecutorService getExecutorService() {
		if (executorService == null) {
			executorService = Executors.newCachedThreadPool();
		}
		return executorService;
	}

	private void initAnalytics() {
		// The null check makes a repeat call skip both the construction and the call that follows,
		// so the existing object is kept.
		if (analytics == null) {
			analytics = new com.h.e.a_2(this, "ubadev000002",
					DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
			com.h.a.a_2.a().a(this, analytics);
		}
	}

	/**
	 * Copies manifest meta-data into static config. Bundle.getBoolean yields false and getString
	 * yields null for a missing key. Any exception is printed and swallowed, so on failure the
	 * config fields keep their previous values. AppConfig.init runs only when meta-data exists.
	 */
	public static void loadMetaData() {
		try {
			ApplicationInfo ai = instance.getPackageManager()
					.getApplicationInfo(instance.getPackageName(),
							PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				AppConfig.debugMode = ai.metaData
						.getBoolean("debug_mode");
				WindowUtils.weixinAppId = ai.metaData
						.getString("weixin_app_id");
				WindowUtils.weixinAppSecret = ai.metaData
						.getString("weixin_app_secret");

				// The same two meta-data values also go to WindowUtils above, so both places hold
				// an identical id and secret.
				HRAcceleratorShareDialogFragment.appId = ai.metaData
						.getString("weixin_app_id");
				HRAcceleratorShareDialogFragment.appSecret = ai.metaData
						.getString("weixin_app_secret");
				AppConfig.init();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void initImageLoader(Context context) {
		// One tenth of the maximum heap, in bytes. With a 256 MB limit the image memory cache
		// holds about 25.6 MB before the least recently used entries are dropped.
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);
		// MD5 hashes of the image URLs name the disk cache files, and LIFO ordering loads the most
		// recently queued requests first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.memoryCache(new LruMemoryCache(
						memoryCacheSize))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// ImageLoader is a singleton, and this init must happen before any image is displayed
		// through it.
		ImageLoader.getInstance().init(config);
	}

	public static HRApplication getInstance() {
		return instance;
	}

	public PushAgent getPushAgent() {
		return pushAgent;
	}

	private void initLogger() {
		LogConfig logConfig = new LogConfig();
		// One flag drives file, crash and console logging, so when debug_mode is false or missing,
		// none of the three is enabled.
		logConfig.setFileLogEnabled(AppConfig.debugMode);
		logConfig.setCrashLogEnabled(AppConfig.debugMode);
		logConfig.setConsoleLogEnabled(AppConfig.debugMode);
		logConfig.setTag("MyLog");
		LogManager.getInstance().init(logConfig, this);
	}

	/**
	 * registerCallback and mRegisterCallback end up as the same object, and both are assigned
	 * before the agent receives it.
	 */
	private void initPush() {
		pushAgent = PushAgent.getInstance(this);
		pushAgent.setDebugMode(AppConfig.debugMode);
		pushAgent.setMessageHandler(new PushMessageHandler());
		pushAgent
				.setNotificationClickHandler(new PushNotificationClickHandler());

		registerCallback = new PushRegisterCallback(this);
		mRegisterCallback = registerCallback;
		pushAgent.setRegisterCallback(registerCallback);

		unregisterCallback = new PushUnregisterCallback(this);
		pushAgent.setUnregisterCallback(unregisterCallback);

	}

	public LockPatternUtils getLockPatternManager() {
		// Created on the first call and reused afterwards; getLockPatternUtils returns this same
		// object.
		if (lockPatternManager == null) {
			lockPatternManager = new LockPatternUtils(this);
		}
		return lockPatternManager;
	}

	public LockPatternUtils getLockPatternUtils() {
		return getLockPatternManager();
	}

	/**
	 * Only stores the value; passing null clears it.
	 */
	public void setUserAuthlimitedAge(LimitedAge limitedAge) {
		this.userAuthlimitedAge = limitedAge;
	}

	@Override
	public void onCrash() {
		// Shows a short toast telling the user the app hit an error and will exit.
		ToastUtils.show("很抱歉,程序出现异常,即将退出...", Toast.LENGTH_SHORT);
	}

	@Override
	public void onTerminate() {
		// Android calls onTerminate only in emulated process environments, not on production
		// devices, so this reset does not run there.
		super.onTerminate();
		analytics = null;
	}
}

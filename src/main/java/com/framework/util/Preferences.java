package com.framework.util;

import android.os.Environment;

import com.galdarix.hairy.BuildConfig;

import java.io.File;

/**
 * Constants and process-wide flags of the app. Nothing here is persisted: stored values live in
 * HRPreferencesHelper, which some of these names are keys of.
 */
public class Preferences {

    /**
     * Version name of this build. Sent as "appVersion" by the update check and shown on the about
     * page; also the preference key of the first-run flag, so the guide shows once per version.
     */
    public static final String appVersion = BuildConfig.VERSION_NAME;

    /** Version code of this build, sent as "buildVersion" by the update check. */
    public static final int BUILDVERSION = BuildConfig.VERSION_CODE;

    /** Reply status of a successful request. */
    public static final long SUCCESS_CODE = 0;

    /** Tip shown when a reply is missing or cannot be read. */
    public static final String toastError = "获取数据失败,请重试!";

    /**
     * Envelope key of older replies (DATA_2) and the key the models read (DATA); callers rewrite
     * the first into the second before parsing.
     */
    public static final String DATA_2 = "\"data\":";
    public static final String DATA = "\"body\":";

    /**
     * Bases of the web pages, the React Native bundles, the cashier and its environment name.
     * WAPAPI follows the server that UrlUtil picks.
     */
    public static String WAPAPI = "http://wap.invalid";
    public static String REACTAPI = "http://react.invalid";
    public static String CASHAPI = "http://cashier.invalid";
    public static String ENVAPI = "production";

    /** Folder of downloaded files (the H5 bundle webapp.zip), ending with a separator. */
    public static final String TEMPPATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "hairy" + File.separator + "temp" + File.separator;

    /** Preference key of the logged-in user's JSON, handed to the cashier page. */
    public static final String LOGIN_USER = "login_user";

    /** Cache time of 30 days, in minutes (the unit of the cacheTime of HarNet.getBin). */
    public static final double day30 = 30 * 24 * 60;

    /** Set once an activity has been stopped: a later launch is a return, not a cold start. */
    public static boolean isBack = false;

    /** Set when customer service was opened, so the page that opened it closes on return. */
    public static boolean GOCLICEN = false;

    /** Set when the user confirmed logging out. */
    public static boolean SEEEXIT = false;

    /** Cleared when the login page is closed without logging in. */
    public static boolean LOGINSHOW = true;

    /** Commands of in-app links (lezhuan://command?key=value&...), handled by BridgePage. */
    public static final String Hybrid_Agreement = "lezhuan://xinshouzhinan";
    public static final String Hybrid_Coupon = "lezhuan://coupon";
    public static final String Hybrid_Wakeup = "lezhuan://wakeup";
    public static final String Hybrid_Share = "lezhuan://share";
    public static final String Hybrid_Accelerator = "lezhuan://accelerator";
    public static final String Hybrid_BidList = "lezhuan://bidList";
    public static final String Hybrid_BidDetail = "lezhuan://bidDetail";
    public static final String Hybrid_FundList = "lezhuan://fundList";
    public static final String Hybrid_FundDetail = "lezhuan://fundDetail";
    public static final String Hybrid_Register = "lezhuan://register";
    public static final String Hybrid_Realname = "lezhuan://realname";
    public static final String Hybrid_Bindbankcard = "lezhuan://bindbankcard";
    public static final String Hybrid_Discovery = "lezhuan://discovery";
    public static final String Hybrid_DiscoveryDetail = "lezhuan://discoveryDetail";
    public static final String Hybrid_RecordDetail = "lezhuan://recordDetail";

    /** Bid states sent as bidStatus: 投标中, 还款中, 已结清, 已发布. */
    public enum BidStatus {
        TBZ, HKZ, YJQ, YFB
    }
}

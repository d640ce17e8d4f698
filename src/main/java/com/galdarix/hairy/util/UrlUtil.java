package com.galdarix.hairy.util;

import android.content.Context;
import android.text.TextUtils;

import com.framework.util.Preferences;
import com.galdarix.hairy.application.HRApplication;

/**
 * Builds service addresses: the base of the chosen environment plus the endpoint path kept in
 * the string resources.
 */
public class UrlUtil {

    /** The environment: 0 test, 1 production, 2 pre-production, 3 the custom defineUrl. */
    private static final int ENV_TEST = 0;
    private static final int ENV_PRODUCTION = 1;
    private static final int ENV_PRE_PRODUCTION = 2;
    private static final int ENV_CUSTOM = 3;

    /**
     * The chosen environment. Negative until something picks one: the first address built then
     * takes the stored "env" preference (production when none is stored).
     */
    public static int changeDebug = -1;

    /** Base address of environment 3, typed into the debug page, e.g. "http://127.0.0.1:18080". */
    public static String defineUrl;

    private static final String TEST_URL = "http://test.invalid";
    private static final String PRODUCTION_URL = "http://api.invalid";
    private static final String PRE_PRODUCTION_URL = "http://pre.invalid";
    private static final String WAP_URL = "http://wap.invalid";

    public static String getServiceUrl(Context context, int resId) {
        return getBaseUrl() + context.getString(resId);
    }

    /**
     * The chosen server's base address. The web pages (Preferences.WAPAPI, and AppConfig's
     * addresses made from it) follow it: the custom address serves its own pages.
     */
    public static String getBaseUrl() {
        String base = pickBaseUrl();
        String wap = changeDebug == ENV_CUSTOM && !TextUtils.isEmpty(defineUrl) ? base : WAP_URL;
        if (!wap.equals(Preferences.WAPAPI)) {
            Preferences.WAPAPI = wap;
            AppConfig.init();
        }
        return base;
    }

    private static String pickBaseUrl() {
        if (changeDebug < 0) {
            int env = ENV_PRODUCTION;
            // HRPreferencesHelper needs the application; without it production stays.
            if (HRApplication.getApplication() != null) {
                env = HRPreferencesHelper.getInstance().getInt("env", ENV_PRODUCTION);
            }
            changeDebug = env;
        }
        switch (changeDebug) {
            case ENV_TEST:
                return TEST_URL;
            case ENV_PRE_PRODUCTION:
                return PRE_PRODUCTION_URL;
            case ENV_CUSTOM:
                if (!TextUtils.isEmpty(defineUrl)) {
                    String base = defineUrl.trim();
                    return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
                }
                // no custom address typed in: fall back to production
                return PRODUCTION_URL;
            case ENV_PRODUCTION:
            default:
                return PRODUCTION_URL;
        }
    }
}

/*
 * Lazy singleton over one SharedPreferences file holding the login token, the account and assorted
 * flags. Each typed put writes with commit and returns whether the write succeeded, and each get
 * reads with a default. putEncryptString and getDecryptString use SecurityStorage instead, after
 * getInstance has run SecurityInit. getUserAuth prefers HRDefines.tempUserAuth, and removeUserAuth
 * clears the token together with lock pattern, database, user and Unicorn state.
 */
package com.galdarix.hairy.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityInit;
import com.alibaba.wireless.security.jaq.SecurityStorage;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.datacenter.UserData;
import com.galdarix.hairy.db.HRDBManager;
import com.qiyukf.unicorn.api.Unicorn;

public class HRPreferencesHelper {

    private static HRPreferencesHelper instance = null;
    private SharedPreferences pref;
    private SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener;

    /**
     * synchronized so that concurrent first calls create a single instance; a SecurityInit failure
     * is only printed, and the instance is still returned.
     */
    public static synchronized HRPreferencesHelper getInstance() {
        if (instance == null) {
            instance = new HRPreferencesHelper();
            instance.pref = HRApplication.getApplication().getSharedPreferences(DATA_NAME, 0);
            try {
                SecurityInit.Initialize(HRApplication.getApplication().getApplicationContext());
            } catch (JAQException e) {
                e.printStackTrace();
            }

        }
        return instance;
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Kept in a field because SharedPreferences holds listeners only weakly; a later call
        // replaces the field but leaves the earlier listener registered.
        this.prefChangeListener = listener;
        pref.registerOnSharedPreferenceChangeListener(listener);
    }

    private static final String DATA_NAME = "HAIER.SHARED_PREFERENCES";

    public static final String KEY_SHOWN_GUIDE = "sp_shown_guide";


    public boolean saveUserAuth(String auth) {
        boolean result = false;
        try {

            // 保存user数据
            HRApplication.getApplication().getLockPatternUtils().createLockPatternFile(auth);
            result = putString("auth", auth);
        } catch (Exception e) {
        }

        return result;
    }

    public synchronized boolean removeUserAuth(boolean isToMain) {
        // isnew defaults to true and is set to false on every call, so only the first logout
        // recorded in this preferences file navigates through Utils.toMain(0, true).
        boolean isNew =  getInstance().getBoolean("isnew", true);
        getInstance().putBoolean("isnew", false);
        // 取消手势key
        HRApplication.getApplication().getLockPatternUtils().clearLock();
        HRDBManager.shareManager().deleteAccountStatus();
        UserData.clearUser();
        HRDefines.tempUserAuth = null;
        Unicorn.setUserInfo(null);
        remove("auth");
        if (isNew) {
            Utils.toMain(0, true);
        }
        return remove("auth");
    }

    /**
     * 实名 sp key值
     */
    public static final String REAL_NAME = "realname";

    public String getUserAuth() {
        // A non-empty temporary token wins; with neither token, the result is "" from getString's
        // default.
        return !TextUtils.isEmpty(HRDefines.tempUserAuth) ? HRDefines.tempUserAuth : getString("auth");
    }

    public String getAccount() {
        return getString("account");
    }

    public boolean setAccount(String account) {
        return putString("account", account);
    }

    public boolean setAccelerateActionId(int accelerateActionId) {
        // The key embeds the current account, so account abc gives AccelerateActionIdabc and each
        // account keeps its own value; changing the account changes which value is read.
        String aActionId = "AccelerateActionId" + getAccount();
        return putInt(aActionId, accelerateActionId);
    }

    public int getAccelerateActionId() {
        String aActionId = "AccelerateActionId" + getAccount();
        return getInt(aActionId, 0);
    }

    public boolean setReadAccelerateActionId(int aActionId) {
        // Account and action id are joined into one key, so account abc with id 7 gives
        // isBeyoundLimitabc7; the flag is only ever set to true here.
        String isBeyoundLimit = "isBeyoundLimit" + getAccount() + aActionId;
        return putBoolean(isBeyoundLimit, true);
    }


    public boolean isReadAccelerateBeyoundLimit(int aActionId) {
        String isBeyoundLimit = "isBeyoundLimit" + getAccount() + aActionId;
        return getBoolean(isBeyoundLimit, false);
    }

    public static final String KEY_START_BANNERS_URL = "start_banners_url"; //开屏图片url

    public boolean getBoolean(String name, boolean bDefault) {
        return pref.getBoolean(name, bDefault);
    }

    public boolean putBoolean(String name, boolean value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(name, value);
        // commit writes synchronously and returns whether the write succeeded; every put and
        // remove method here uses it.
        return editor.commit();
    }

    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public boolean putEncryptString(String key, String value) {
        boolean result = false;

        try {
            int r = new SecurityStorage(HRApplication.getApplication().getApplicationContext())
                    .putString(key, value);
            // Only a return of 1 from SecurityStorage.putString counts as success; any other
            // value, or a JAQException, gives false.
            if (r == 1) {
                result = true;
            } else {
                result = false;
            }
        } catch (JAQException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getString(String key) {
        return pref.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return pref.getString(key, defValue);
    }

    public boolean contains(String key) {
        return pref.contains(key);
    }

    public String getDecryptString(String key) {
        String result = "";
        try {
            result = new SecurityStorage(HRApplication.getApplication().getApplicationContext()).getString(key);
        } catch (JAQException e) {
            e.printStackTrace();
        }

        // A null, an empty value and a failed read all come back as "".
        if (null == result || 0 == result.length()) {
            result = "";
        }
        return result;
    }


    public boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getInt(String key, int iDefault) {
        return pref.getInt(key, iDefault);
    }

    public boolean putLong(String key, Long value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public Long getLong(String key, Long iDefault) {
        // The Long default is unboxed for SharedPreferences.getLong, so it must not be null.
        return pref.getLong(key, iDefault);
    }

    public boolean remove(String key) {
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        return editor.commit();
    }


}

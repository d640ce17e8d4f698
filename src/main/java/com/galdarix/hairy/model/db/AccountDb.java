package com.galdarix.hairy.model.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galdarix.hairy.util.HRPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The signed-in account of the B screens, kept in the preferences file "account_db"; set up once
 * by HRApplication through init(Context).
 */
public class AccountDb {

	private static final String PREFS_NAME = "account_db";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_RECORD = "record";

	private static final Gson GSON = new Gson();

	private static AccountDb instance;

	private final SharedPreferences prefs;

	private AccountDb(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new AccountDb(context.getApplicationContext() != null
					? context.getApplicationContext() : context);
		}
	}

	/**
	 * Null until init has run.
	 */
	public static AccountDb getInstance() {
		return instance;
	}

	/**
	 * True while a login token is stored.
	 */
	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(prefs.getString(KEY_TOKEN, null));
	}

	/**
	 * Stores the login token of the signed-in user; the requests of both screen families send
	 * it (HarNet reads it from HRPreferencesHelper "auth").
	 */
	public void setAuth(String auth) {
		prefs.edit().putString(KEY_TOKEN, auth).apply();
		BankCardRecord record = getRecord();
		if (record == null) {
			record = new BankCardRecord();
		}
		record.setAuth(auth);
		record.setLoginLocalTime(System.currentTimeMillis());
		saveRecord(record);
		HRPreferencesHelper.getInstance().putString("auth", auth);
	}

	/**
	 * The signed-in user, or null when nobody is signed in.
	 */
	public BankCardRecord getRecord() {
		String json = prefs.getString(KEY_RECORD, null);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return GSON.fromJson(json, BankCardRecord.class);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	public void saveRecord(BankCardRecord record) {
		if (record == null) {
			prefs.edit().remove(KEY_RECORD).apply();
		} else {
			prefs.edit().putString(KEY_RECORD, GSON.toJson(record)).apply();
		}
	}

	public BankCardRecord getCurrentRecord() {
		return getRecord();
	}

	public BankCardRecord getCurrentAccount() {
		return getRecord();
	}

	/**
	 * The signed-in user (its token: getAccount().getToken()); an empty record when nobody is
	 * signed in.
	 */
	public BankCardRecord getAccount() {
		BankCardRecord record = getRecord();
		if (record == null) {
			record = new BankCardRecord();
			record.setAuth(prefs.getString(KEY_TOKEN, null));
		}
		return record;
	}

	/** The user as the card screens need it: the card holder is the user's real name. */
	public BankCardRecord getBankCardRecord() {
		return getAccount();
	}

	/** The registration phone of the signed-in user, or null. */
	public String getPhone() {
		BankCardRecord record = getRecord();
		return record == null ? null : record.getPhone();
	}

	/** The phone number bound to the signed-in user, or null. */
	public String getMobile() {
		BankCardRecord record = getRecord();
		return record == null ? null : record.getMobile();
	}

	/** Signs the user out: token and record are dropped. */
	public void clearUser() {
		prefs.edit().remove(KEY_TOKEN).remove(KEY_RECORD).apply();
		HRPreferencesHelper.getInstance().remove("auth");
	}

	public void clearCurrentAccount() {
		clearUser();
	}
}

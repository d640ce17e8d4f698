package com.galdarix.hairy.model.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in account of the B screens, kept in the preferences file "account_db"; set up once
 * by HRApplication through init(Context).
 */
public class AccountDb {

	private static final String PREFS_NAME = "account_db";
	private static final String KEY_TOKEN = "token";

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
}

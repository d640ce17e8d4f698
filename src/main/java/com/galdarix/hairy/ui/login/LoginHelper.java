package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.model.api.type.LoginSource;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.model.db.BankCardRecord;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.util.AcceleratorManager;

/**
 * Runs an action that needs a signed-in user: at once when someone is signed in, otherwise
 * after the login screen (HRLoginActivity) has signed the user in. One action waits at a time;
 * a newer one replaces it.
 */
public class LoginHelper {

	/** The action that needs the user signed in. */
	public interface LoginExecute {
		void justExecute();
	}

	/** Extra of the login screen: the platform the sign-in is for (LoginSource value). */
	public static final String EXTRA_LOGIN_SOURCE = "loginSource";

	private static LoginExecute pending;

	public static void checkLogin(Activity activity, LoginExecute execute) {
		checkLogin(LoginSource.Pay_HRY, activity, execute);
	}

	/** Runs execute for a user signed in for source, opening the login screen first if needed. */
	public static void checkLogin(LoginSource source, Activity activity, LoginExecute execute) {
		if (AccountDb.getInstance() != null && AccountDb.getInstance().isLoggedIn()) {
			if (execute != null) {
				execute.justExecute();
			}
			return;
		}
		pending = execute;
		if (activity != null) {
			Intent intent = new Intent(activity, HRLoginActivity.class);
			intent.putExtra(EXTRA_LOGIN_SOURCE, source == null ? LoginSource.Pay_HRY.getValue() : source.getValue());
			activity.startActivity(intent);
		}
	}

	public static void requireLogin(LoginSource source, Activity activity, LoginExecute execute) {
		checkLogin(source, activity, execute);
	}

	/** For payments of source's platform: the same check. */
	public static void verify(LoginSource source, Activity activity, LoginExecute execute) {
		checkLogin(source, activity, execute);
	}

	/** The login screen signed the user in: the waiting action runs. */
	public static void onLoginSuccess() {
		LoginExecute execute = pending;
		pending = null;
		if (execute != null) {
			execute.justExecute();
		}
	}

	/**
	 * Back on the main screen: an action still waiting although nobody signed in belongs to an
	 * abandoned login and is dropped.
	 */
	public static void refresh() {
		if (AccountDb.getInstance() == null || !AccountDb.getInstance().isLoggedIn()) {
			pending = null;
		}
	}

	/**
	 * Keeps a new sign-in (login or registration): the token, the user's names and phone, the
	 * remembered login name; the main screen reloads the account.
	 */
	static void saveLogin(String auth, String userName, String mobile, String email) {
		AccountDb db = AccountDb.getInstance();
		db.setAuth(auth);
		BankCardRecord record = db.getAccount();
		record.setUserName(userName);
		record.setPhone(mobile);
		record.setEmail(email);
		db.saveRecord(record);
		AcceleratorManager.getInstance().save(userName);
		if (HRMainActivity.messageHandler != null) {
			HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
			HRMainActivity.messageHandler.obtainMessage(1005).sendToTarget();
		}
	}
}

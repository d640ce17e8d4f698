package com.galdarix.hairy.ui.login;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.ui.common.HRVerificationCodeFragment;

/**
 * Checks that the user may go on with a payment or an account change: by a verification code
 * sent to a phone (or e-mail), typed into HRVerificationCodeFragment, or by being signed in.
 * The code screen reports a passed check through onVerified; the waiting callback then runs
 * (one waits at a time).
 */
public class PayVerifier {

	/** Hears a passed check; token is the proof the server gave for it (may be null). */
	public interface VerifyCallback {
		void onVerified(String token);
	}

	private static VerifyCallback pending;

	/** Opens the code screen for params (the code is sent from there). */
	public static void verify(FragmentActivity activity, SMSVerifyParamsModel params, VerifyCallback callback) {
		if (activity == null || params == null) {
			return;
		}
		pending = callback;
		HRVerificationCodeFragment.show(activity.getSupportFragmentManager(), params);
	}

	/** Same, closing host (a dialog that asked for the check) first. */
	public static void verify(FragmentActivity activity, Fragment host, SMSVerifyParamsModel params,
			VerifyCallback callback) {
		if (host instanceof DialogFragment) {
			((DialogFragment) host).dismissAllowingStateLoss();
		}
		verify(activity, params, callback);
	}

	/** A code to phone for bizType (a BizType code). */
	public static void verify(FragmentActivity activity, String phone, String bizType, VerifyCallback callback) {
		SMSVerifyParamsModel params = new SMSVerifyParamsModel();
		params.bankPhone = phone;
		params.bizType = bizType;
		verify(activity, params, callback);
	}

	/** A code to the account (phone number or e-mail) for bizType. */
	public static void requestVerifyCode(FragmentActivity activity, String account, String bizType,
			VerifyCallback callback) {
		SMSVerifyParamsModel params = new SMSVerifyParamsModel();
		params.unionAccount = account;
		params.bizType = bizType;
		verify(activity, params, callback);
	}

	/** The user must be signed in: then the callback gets the login token. */
	public static void verify(FragmentActivity activity, final VerifyCallback callback) {
		LoginHelper.checkLogin(activity, new LoginHelper.LoginExecute() {
			@Override
			public void justExecute() {
				if (callback != null) {
					callback.onVerified(AccountDb.getInstance().getAccount().getToken());
				}
			}
		});
	}

	/** The code screen's check passed. */
	public static void onVerified(String token) {
		VerifyCallback callback = pending;
		pending = null;
		if (callback != null) {
			callback.onVerified(token);
		}
	}
}

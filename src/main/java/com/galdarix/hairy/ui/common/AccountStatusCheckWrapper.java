/*
 * Gates a caller behind login and account status. checkAccount stores the caller's callback in one
 * static slot and asks HRLoginStateWrapper to check login. Once signed in, the nested listeners
 * fetch the status and pass its body to toChangeAccountStatus, which either opens a
 * name-verification or phone-binding screen or releases the callback through onPass. Both
 * overloads and setCallback share that one slot, so the latest caller replaces any earlier one
 * still waiting.
 */
package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.enums.AccountStatusCheckType;
import com.galdarix.hairy.model.AccountStatusBodyModel;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.safecenter.HRBindMobilePhoneActivity;

public class AccountStatusCheckWrapper {

	/**
	 * Holds one pending callback. Each checkAccount overwrites it, and onPass empties it.
	 */
	private static CheckAccountPassCallback callback;
	
	static {
		// 由热修复助手接管本类的原生方法
		fixHelper.fixfunc(new int[]{2253, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	/**
	 * Lets the nested classes read the pending callback.
	 */
	static CheckAccountPassCallback access$000() {
		return callback;
	}
	
	/**
	 * Reached from AccountStatusCheckWrapper$1$1 after a reply with status 0, so the body and its
	 * isPhoneBound are non-null here.
	 */
	static void access$100(Activity activity, int accountStatusCheckType, AccountStatusBodyModel accountStatus) {
		toChangeAccountStatus(activity, accountStatusCheckType, accountStatus);
	}
	
	/**
	 * Reached from AccountStatusCheckWrapper$2$1 after a reply with status 0, and routes with the
	 * CommonNameActivity variant.
	 */
	static void access$200(int type, Activity activity, int accountStatusCheckType, AccountStatusBodyModel accountStatus) {
		toChangeAccountStatus(type, activity, accountStatusCheckType, accountStatus);
	}
	
	/**
	 * The callback is stored before the login check starts, so it is already in place when the
	 * status reply reaches onPass.
	 */
	public static void checkAccount(final Activity activity, final int accountStatusCheckType, CheckAccountPassCallback callback) {
		AccountStatusCheckWrapper.callback = callback;
		
		HRLoginStateWrapper.checkLoginState(activity, new AccountStatusCheckWrapper$1(activity, accountStatusCheckType));
	}
	
	/**
	 * Same order as the other overload, but the reply goes through AccountStatusCheckWrapper$2 and
	 * the four-argument routing.
	 */
	public static void checkAccount(final int type, final Activity activity, final int accountStatusCheckType, CheckAccountPassCallback callback) {
		AccountStatusCheckWrapper.callback = callback;
		
		HRLoginStateWrapper.checkLoginState(activity, new AccountStatusCheckWrapper$2(activity, type, accountStatusCheckType));
	}
	
	/**
	 * accountStatusCheckType must equal BIND_PHONE, REAL_NAME_VERFIY or their bitwise OR exactly.
	 * Any other value opens nothing and leaves the callback stored.
	 */
	private static void toChangeAccountStatus(Activity activity, int accountStatusCheckType, AccountStatusBodyModel accountStatus) {
		
		// 两者都检查，两个都要绑定，如果一个不满足跳转对应到特定的页面
		if (accountStatusCheckType == (AccountStatusCheckType.BIND_PHONE.getCode() | AccountStatusCheckType.REAL_NAME_VERFIY.getCode())) {
			// isPhoneBound is compared as a string, so only "0" and "1" match. For example,
			// isNameauthorized 0 with isPhoneBound "2" misses all three tests and falls through to
			// onPass.
			if (accountStatus.isNameauthorized == 0 && accountStatus.isPhoneBound.equals("0")) {
				// 跳转同时实名验证和绑定手机
				Intent intent = new Intent(activity, RealNameVerifyAndBindPhoneActivity.class);
				activity.startActivity(intent);
				
			} else if (accountStatus.isNameauthorized == 0 && accountStatus.isPhoneBound.equals("1")) {
				// 跳转实名验证
				Intent intent = new Intent(activity, RealNameVerifyActivity.class);
				activity.startActivity(intent);
				
			} else if (accountStatus.isNameauthorized == 1 && accountStatus.isPhoneBound.equals("0")) {
				// 跳转绑定手机
				Intent intent = new Intent(activity, HRBindMobilePhoneActivity.class);
				activity.startActivity(intent);
				
			} else {
				// Opening a screen keeps the callback stored, while this path releases it at once
				// with -1.
				onPass(-1);
			}
			
		} else if (accountStatusCheckType == AccountStatusCheckType.REAL_NAME_VERFIY.getCode()) {
			// Only name verification matters here, and phone binding is not read.
			if (accountStatus.isNameauthorized == 0) {
				// 跳转实名验证
				Intent intent = new Intent(activity, RealNameVerifyActivity.class);
				activity.startActivity(intent);
			} else {
				onPass(-1);
			}
			
		} else if (accountStatusCheckType == AccountStatusCheckType.BIND_PHONE.getCode()) {
			// Any isPhoneBound other than "0" counts as bound, and isNameauthorized is not read.
			if (accountStatus.isPhoneBound.equals("0")) {
				// 跳转绑定手机
				Intent intent = new Intent(activity, HRBindMobilePhoneActivity.class);
				activity.startActivity(intent);

			} else {
				onPass(-1);
			}
		}
	}
	
	/**
	 * Same decision table as the three-argument version, except that name verification opens
	 * CommonNameActivity with the string extra "type": "1" when both steps are missing, "2" when
	 * only name verification is.
	 */
	private static void toChangeAccountStatus(int type, Activity activity, int accountStatusCheckType, AccountStatusBodyModel accountStatus) {
		
		// 两者都检查，两个都要绑定，如果一个不满足跳转对应到特定的页面
		if (accountStatusCheckType == (AccountStatusCheckType.BIND_PHONE.getCode() | AccountStatusCheckType.REAL_NAME_VERFIY.getCode())) {
			if (accountStatus.isNameauthorized == 0 && accountStatus.isPhoneBound.equals("0")) {
				// 跳转同时实名验证和绑定手机
				Intent intent = new Intent(activity, CommonNameActivity.class);
				intent.putExtra("type", "1");
				activity.startActivity(intent);
				
			} else if (accountStatus.isNameauthorized == 0 && accountStatus.isPhoneBound.equals("1")) {
				// 跳转实名验证
				Intent intent = new Intent(activity, CommonNameActivity.class);
				intent.putExtra("type", "2");
				activity.startActivity(intent);
				
			} else if (accountStatus.isNameauthorized == 1 && accountStatus.isPhoneBound.equals("0")) {
				// 跳转绑定手机
				Intent intent = new Intent(activity, HRBindMobilePhoneActivity.class);
				activity.startActivity(intent);
				
			} else {
				// Both steps are done, so the waiting caller is released.
				onPass(-1);
			}
			
		} else if (accountStatusCheckType == AccountStatusCheckType.REAL_NAME_VERFIY.getCode()) {
			if (accountStatus.isNameauthorized == 0) {
				// 跳转实名验证
				Intent intent = new Intent(activity, CommonNameActivity.class);
				intent.putExtra("type", "2");
				activity.startActivity(intent);
			} else {
				onPass(-1);
			}
			
		} else if (accountStatusCheckType == AccountStatusCheckType.BIND_PHONE.getCode()) {
			if (accountStatus.isPhoneBound.equals("0")) {
				// 跳转绑定手机
				Intent intent = new Intent(activity, HRBindMobilePhoneActivity.class);
				activity.startActivity(intent);

			} else {
				onPass(-1);
			}
		}
	}

	/**
	 * The slot is cleared before the call, so a callback set from inside onPass is kept. A second
	 * call does nothing.
	 */
	public static void onPass(int resultCode) {
		// Taking a local copy means the callback runs at most once for each stored value, even if
		// onPass is entered again.
		CheckAccountPassCallback passCallback = callback;
		callback = null;
		if (passCallback != null) {
			// resultCode is passed on unchanged, and every call from the routing in this class
			// passes -1.
			passCallback.onPass(resultCode);
		}
	}

	/**
	 * Replaces the pending callback without starting a check. Passing null drops a waiting caller,
	 * so a later onPass does nothing.
	 */
	public static void setCallback(CheckAccountPassCallback callback) {
		AccountStatusCheckWrapper.callback = callback;
	}
	
	
	/**
	 * Implemented by callers to continue once the account status allows it. It is invoked only
	 * through onPass.
	 */
	public interface CheckAccountPassCallback {
		public void onPass(int resultCode);
	}
}

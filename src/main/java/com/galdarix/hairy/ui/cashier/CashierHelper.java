/*
 * Loads what the cashier dialog needs and then shows it: the account info is fetched first, the
 * bound card list only after that succeeds, and both fill one channel model. The four public entry
 * points all call openCashier the same way, so the kind of verification travels only in the
 * params. The loading dialog opened at the start is dismissed on failure of the account call or in
 * the card call's onFinish.
 */
package com.galdarix.hairy.ui.cashier;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.CashierPayChannelResponseModle;
import com.galdarix.hairy.model.api.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.model.api.model.GetBankCardListResponseModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.google.gson.reflect.TypeToken;

/**
 * Opens the cashier (HRCashierDialog) for a payment, recharge or transfer described by the
 * params: first the user's payment balance and bound cards are fetched, then the dialog takes
 * the pay password and the way to pay; the callback hears the way the payment went through.
 */
public class CashierHelper {

	public static void startPay(Fragment fragment, SMSVerifyParamsModel params, HRCashierDialog.OnResultCallback callback) {
		openCashier(fragment, params, callback);
	}

	public static void startPayVerify(Fragment fragment, SMSVerifyParamsModel params,
			HRCashierDialog.OnResultCallback callback) {
		openCashier(fragment, params, callback);
	}

	public static void startSmsVerify(Fragment fragment, SMSVerifyParamsModel params,
			HRCashierDialog.OnResultCallback callback) {
		openCashier(fragment, params, callback);
	}

	public static void startVerify(Fragment fragment, SMSVerifyParamsModel params,
			HRCashierDialog.OnResultCallback callback) {
		openCashier(fragment, params, callback);
	}

	private static void openCashier(final Fragment fragment, final SMSVerifyParamsModel params,
			final HRCashierDialog.OnResultCallback callback) {
		// Without a fragment attached to an activity, or without params, nothing is requested and
		// the callback is never called.
		final FragmentActivity activity = fragment == null ? null : fragment.getActivity();
		if (activity == null || params == null) {
			return;
		}
		final LoadingDialog loading = LoadingDialog.show(activity);
		// Built before the requests and captured by both handlers, so the balance from the first
		// reply and the cards from the second end up in the same object.
		final CashierPayChannelResponseModle channel = new CashierPayChannelResponseModle();
		ApiClient.getInstance().getAccountInfo(new SimpleJsonHttpResponseHandler<GetAccountInfoResponseModel>(
				new TypeToken<GetAccountInfoResponseModel>() {
				}, activity) {
			@Override
			public void onSuccess(GetAccountInfoResponseModel result) {
				// A reply without a body is taken as a balance of "0" rather than as an error.
				channel.body.payAccount = result.body == null ? "0" : result.body.payAccount;
				ApiClient.getInstance().getBankCardList(new SimpleJsonHttpResponseHandler<GetBankCardListResponseModel>(
						new TypeToken<GetBankCardListResponseModel>() {
						}, activity) {
					@Override
					public void onSuccess(GetBankCardListResponseModel cards) {
						// A null card list leaves the list empty; the cashier still opens.
						if (cards.body != null) {
							channel.body.bankCardInfoList.addAll(cards.body);
						}
						showCashier(activity, params, channel, callback);
					}

					@Override
					public void onFinish() {
						loading.dismiss();
					}
				});
			}

			@Override
			public void onFailure(int statusCode, String errorMessage, GetAccountInfoResponseModel errorResponse) {
				super.onFailure(statusCode, errorMessage, errorResponse);
				loading.dismiss();
			}
		});
	}

	private static void showCashier(FragmentActivity activity, SMSVerifyParamsModel params,
			CashierPayChannelResponseModle channel, HRCashierDialog.OnResultCallback callback) {
		// The replies come asynchronously, so the activity may already be finishing when the cards
		// arrive; no dialog is shown then.
		if (activity.isFinishing()) {
			return;
		}
		HRCashierDialog dialog = new HRCashierDialog();
		dialog.putArgument("SMSVerifyParamsModel", params);
		dialog.putArgument("payChannel", channel);
		dialog.commitArguments();
		dialog.setCallback(callback);
		dialog.showDialog(activity, "HRCashierDialog");
	}
}

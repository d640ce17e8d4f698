package com.galdarix.hairy.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.DeviceHelper;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.R;
import com.galdarix.hairy.TabCommonActivity;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.datacenter.UserData;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.AccountStatusBodyModel;
import com.galdarix.hairy.model.AccountStatusResponseModel;
import com.galdarix.hairy.model.FinanceProductBean;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.model.MessageCountResponseModel;
import com.galdarix.hairy.model.NeedBankBranchResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HRHttpHeader;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.common.AboutActivity;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.ui.common.ReactCommonActivity;
import com.galdarix.hairy.ui.common.XieyiActivity;
import com.galdarix.hairy.ui.financial.ReadyToziDialogFragment;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.test.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;

import org.codehaus.jackson.type.TypeReference;

import java.text.DecimalFormat;
import java.util.EnumMap;
import java.util.Map;

/**
 * Helpers the screens share: event counting, the way back to the main tabs, opening the service,
 * agreement, about and product pages, refreshing the cached user and account state, toasts.
 */
public class Utils {

	/**
	 * Answer of queryNeedBankBranch: whether a branch must be given for the withdrawal, and the
	 * branch code the server already knows for the card (or null).
	 */
	public interface IQueryNeedBankBranch {
		void needBranch(boolean needBranch, String branchNo);
	}

	/**
	 * Counts an analytics event (Umeng) under the given id.
	 */
	public static void toEvent(Context context, String eventId) {
		if (context == null || TextUtils.isEmpty(eventId)) {
			return;
		}
		try {
			MobclickAgent.onEvent(context, eventId);
		} catch (Throwable e) {
			// counting must never break the screen that counts
			e.printStackTrace();
		}
	}

	public static void setStatusBarColor(Activity activity, int color) {
		if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(color);
	}

	/**
	 * Back to the main tabs: TabCommonActivity comes to the top (screens above it close) and
	 * shows tab index (0 home, 1 finance, 2 discover, 3 mine); needLogin asks it to check the
	 * login.
	 */
	public static void toMain(int index, boolean needLogin) {
		Context context = HRApplication.getApplication();
		Intent intent = new Intent(context, TabCommonActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("needLogin", needLogin);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Opens the online customer service.
	 */
	public static void openClient(Activity activity, String title, ConsultSource source) {
		Unicorn.openServiceActivity(activity, title, source);
	}

	/**
	 * Shows on the message icon whether there are unread messages.
	 */
	public static void queryMessage(Activity activity, final ImageView imageView) {
		HRApi.queryMessageReadStatusStat(activity, new OnGetBinListener() {
			@Override
			public void onGet(int code) {
			}

			@Override
			public void onGetFinish(String json) {
				MessageCountResponseModel response = JsonUtil.fromJson(json,
						new TypeReference<MessageCountResponseModel>() {
						});
				if (response != null && response.status == 0 && response.body != null && imageView != null) {
					imageView.setBackgroundResource(response.body.unreadCount > 0
							? R.drawable.nav_news_hover : R.drawable.nav_news);
				}
			}

			@Override
			public void onGetBinError(String errorMessage) {
			}
		});
	}

	/**
	 * Opens a React Native page: module with its path and data.
	 */
	public static void toPage(Activity activity, String module, SerializableMap data, String path) {
		Intent intent = new Intent(activity, ReactCommonActivity.class);
		intent.putExtra("module", module);
		intent.putExtra("path", path);
		intent.putExtra("data", data);
		activity.startActivity(intent);
	}

	/**
	 * Opens the agreement page of the given type.
	 */
	public static void toAgreement(Activity activity, String type) {
		toXieyi(activity, type);
	}

	/**
	 * Opens another app by package name, or its store page when it is not installed.
	 */
	public static void toAppPage(Activity activity, String packageName) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		}
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToastMessage(activity, "未找到可以打开的应用");
		}
	}

	public static void toLoginPage(Activity activity) {
		HRLoginStateWrapper.startLogin(activity, null);
	}

	/**
	 * The client description the web and React Native pages are given (the X-KJT-Agent header).
	 */
	public static String agent() {
		DeviceHelper.init(HRApplication.getApplication());
		return HRHttpHeader.X_KJT_Agent();
	}

	public static HRToast CreateHRToast(Context context, View contentView, String message, boolean showLong) {
		HRToast toast = new HRToast(context);
		toast.setContentView(contentView);
		toast.setMessage(message);
		toast.setShowLong(showLong);
		return toast;
	}

	/**
	 * Reloads the signed-in user's account info into the database and UserData, then calls back.
	 */
	public static void checkUserInfo(Activity activity, final ReadyToziDialogFragment.IBACK back) {
		queryUserInfo(activity, new Runnable() {
			@Override
			public void run() {
				if (back != null) {
					back.userBack();
				}
			}
		});
	}

	/**
	 * As above; callback.onPass receives code once the info is stored.
	 */
	public static void checkUserInfo(Activity activity, final HRLoginStateWrapper.PassCallback callback, final int code) {
		queryUserInfo(activity, new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onPass(code);
				}
			}
		});
	}

	private static void queryUserInfo(Activity activity, final Runnable done) {
		HRApi.queryUserInfo(activity, null, HarNet.LoadingType.NOLOADING, new OnGetBinListener() {
			@Override
			public void onGet(int code) {
			}

			@Override
			public void onGetFinish(String json) {
				GetAccountInfoResponseModel response = JsonUtil.fromJson(json,
						new TypeReference<GetAccountInfoResponseModel>() {
						});
				if (response != null && response.status == 0 && response.body != null) {
					HRDBManager.shareManager().saveUserEntity(response.body);
					UserData.initUser(response.body);
					done.run();
				}
			}

			@Override
			public void onGetBinError(String errorMessage) {
			}
		});
	}

	/**
	 * Reloads the account state (real name, fund account, cards) without a loading dialog.
	 */
	public static void checkAccount(Activity activity) {
		checkAccount(activity, HarNet.LoadingType.NOLOADING, null);
	}

	/**
	 * Reloads the account state into the database and UserData; listener, when given, hears the
	 * reply as well.
	 */
	public static void checkAccount(Activity activity, HarNet.LoadingType loadingType, final OnGetBinListener listener) {
		OnGetBinListener update = new OnGetBinListener() {
			@Override
			public void onGet(int code) {
				if (listener != null) {
					listener.onGet(code);
				}
			}

			@Override
			public void onGetFinish(String json) {
				AccountStatusResponseModel response = JsonUtil.fromJson(json,
						new TypeReference<AccountStatusResponseModel>() {
						});
				if (response != null && response.status == 0 && response.body != null) {
					AccountStatusBodyModel body = response.body;
					HRDBManager.shareManager().updateAccountStatus(body);
					UserData.setRealNameStatus(body.realNameStatus);
					UserData.setIdCardExpireDate(body.idCardExpireDate);
					UserData.setVerifyFailCount(body.verifyFailCount);
					UserData.setVerifyFailReason(body.verifyFailReason);
					UserData.setHasYmFundAcct(body.hasYmFundAcct);
					UserData.setYmBankCardCnt(body.ymBankCardCnt);
					UserData.setRiskGrade(body.riskGrade);
					UserData.setMarketVal(body.marketVal);
				}
				if (listener != null) {
					listener.onGetFinish(json);
				}
			}

			@Override
			public void onGetBinError(String errorMessage) {
				if (listener != null) {
					listener.onGetBinError(errorMessage);
				}
			}
		};
		if (loadingType == HarNet.LoadingType.SYSTEMLOADING) {
			HRApi.checkAccount(activity, update);
		} else {
			HRApi.checkSilentAccount(activity, update);
		}
	}

	/**
	 * Asks the server whether withdrawing amount to the card needs the branch of the bank.
	 */
	public static void queryNeedBankBranch(final Activity activity, String bankcardId, String amount,
			final IQueryNeedBankBranch callback) {
		HRApi.queryNeedBankBranch(activity, bankcardId, amount, HarNet.LoadingType.SYSTEMLOADING,
				new OnGetBinListener() {
					@Override
					public void onGet(int code) {
					}

					@Override
					public void onGetFinish(String json) {
						NeedBankBranchResponseModel response = JsonUtil.fromJson(json,
								new TypeReference<NeedBankBranchResponseModel>() {
								});
						if (response == null) {
							showToastMessage(activity, com.framework.util.Preferences.toastError);
						} else if (response.status != 0 || response.body == null) {
							showToastMessage(activity, response.message);
						} else if (callback != null) {
							callback.needBranch(response.body.needBankbranch, response.body.branchNo);
						}
					}

					@Override
					public void onGetBinError(String errorMessage) {
						showToastMessage(activity, errorMessage);
					}
				});
	}

	/**
	 * Whether the user can redeem fund shares now: the stored account state shows an open fund
	 * account with a bank card to pay out to.
	 */
	public static boolean isKy(Context context) {
		AccountStatusBodyModel status = HRDBManager.shareManager() == null ? null
				: HRDBManager.shareManager().getAccountStatus();
		String hasAccount = status != null ? status.hasYmFundAcct : UserData.getHasYmFundAcct();
		String cardCount = status != null ? status.ymBankCardCnt : UserData.getYmBankCardCnt();
		if (!"1".equals(hasAccount)) {
			return false;
		}
		try {
			return Integer.parseInt(cardCount.trim()) > 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static void showToastMessage(Context context, String message) {
		if (context == null || TextUtils.isEmpty(message)) {
			return;
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void makeToastInfo(Context context, String message) {
		if (context == null || TextUtils.isEmpty(message)) {
			return;
		}
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Opens the product detail of the chosen product.
	 */
	public static void jump2InvestDetail(Activity activity, FinanceProductBean product) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("bidId", product.bidId);
		intent.putExtra("title", product.bidTitle);
		intent.putExtra("newGuy", product.novice);
		activity.startActivity(intent);
	}

	/**
	 * Opens the about page of the given type ("hry", "agreements", "userguide", "supportbank").
	 */
	public static void toAbout(Context context, String type) {
		Intent intent = new Intent(context, AboutActivity.class);
		intent.putExtra("type", type);
		start(context, intent);
	}

	/**
	 * The about page of the given type, in its fund version.
	 */
	public static void toAboutFund(Context context, String type) {
		Intent intent = new Intent(context, AboutActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("isFund", true);
		start(context, intent);
	}

	/**
	 * Opens the agreement (or help text) with the given id.
	 */
	public static void toXieyi(Context context, String id) {
		Intent intent = new Intent(context, XieyiActivity.class);
		intent.putExtra("id", id);
		start(context, intent);
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Whole yuan with thousands separators, e.g. 1234567 gives "1,234,567".
	 */
	public static String toDot(double amount) {
		return new DecimalFormat("#,##0.##").format(amount);
	}

	/**
	 * The activity class with the given name, or null when there is none.
	 */
	public static Class<?> getClassName(String className) {
		if (TextUtils.isEmpty(className)) {
			return null;
		}
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * Replies are sent in clear text: the text comes back unchanged.
	 */
	public static String decrypt(String text) {
		return text;
	}

	public static boolean isLogin() {
		return !TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth());
	}

	/**
	 * A QR code of content, width by height, with logo (when given) in its centre at a fifth of
	 * the size.
	 */
	public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
		if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			if (logo != null) {
				int logoWidth = width / 5;
				int logoHeight = height / 5;
				int left = (width - logoWidth) / 2;
				int top = (height - logoHeight) / 2;
				new Canvas(bitmap).drawBitmap(logo, null,
						new Rect(left, top, left + logoWidth, top + logoHeight), null);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

/*
 * Builds every server request the app makes from one place, as static methods with no shared
 * state. Each method turns a string resource id into a service URL through UrlUtil.getServiceUrl.
 * It then assembles a key-value map, either by hand, by reflection through beanToMap, or by taking
 * a map from the caller. Finally it hands the URL, map, optional loading frame, loading type,
 * cache time and caller's OnGetBinListener to HarNet.getBin. callRefresh is the one method that
 * supplies its own listener, and it writes the parsed account info into HRDBManager. Many methods
 * differ from a neighbour only in loading type, key spelling or whether a frame is passed.
 */
package com.galdarix.hairy.net;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.framework.net.OnGetBinListener;
import com.framework.util.Preferences;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.BankBranchesBodyModel;
import com.galdarix.hairy.model.FriendProfitAccelerateItem;
import com.galdarix.hairy.model.SendQuickPaySMSRequest;
import com.galdarix.hairy.model.SingBindCardResquest;
import com.galdarix.hairy.net.HarNet.LoadingType;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import org.codehaus.jackson.type.TypeReference;
import com.galdarix.hairy.util.UrlUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.galdarix.hairy.net.HarNet.getBin;

/**
 *
 * 类 名：HRApi
 * 描 述：net 转发
 */
public class HRApi {

	/**
	 * 将 bean 的公有字段转成请求参数，跳过 null、空列表、0 和空字符串
	 * */
	@SuppressWarnings("unchecked")
	public static <T> Map<String, Object> beanToMap(T bean) {
		// Reads only the fields returned by getFields. That means public fields, inherited and
		// static ones included, so a public constant declared on the bean is sent like any other
		// value. Private fields are never read, even when they have getters.
		try {
			Map<String, Object> params = null;
			// A null bean throws here and ends in the catch, so the caller gets null rather than
			// an empty map.
			Class<T> claz = (Class<T>) bean.getClass();
			Field[] fields = claz.getFields();
			params = new HashMap<String, Object>();
			for (Field field : fields) {
				// Field.get boxes primitives, so a primitive long or double field arrives as a
				// Long or Double and meets the zero checks below. An int field becomes an Integer,
				// which no branch tests, so an int 0 is still sent; a boolean false is also sent.
				Object value = field.get(bean);
				Class<?> type = field.getType();
				// A null value is left out entirely, so its key is absent from the map rather than
				// mapped to null.
				if (null != value) {
					// This test uses the declared field type, not the value's class. Only fields
					// declared exactly as List reach the empty check. A field declared as
					// ArrayList falls through and is put even when empty.
					if (type == List.class) {
						// The value is cast to ArrayList. If any exception is thrown in the loop,
						// this cast included, the partial map is dropped and the method returns
						// null.
						ArrayList valueList = (ArrayList) value;
						if (0 == valueList.size()) {
							continue;
						}
					} else if (Long.class == value.getClass()) {
						// Example: a Long field holding 0L is skipped, while 5L is put under the
						// field's name.
						Long valueLong = (Long) value;
						if (0 == valueLong.longValue()) {
							continue;
						}
					} else if (Double.class == value.getClass()) {
						Double valueDouble = (Double) value;
						// 0 == doubleValue is also true for -0.0, so both zeros are skipped. A
						// small nonzero value such as 0.001 is kept.
						if (0 == valueDouble.doubleValue()) {
							continue;
						}
					} else if (String.class == value.getClass()) {
						String valueString = (String) value;
						// TextUtils.isEmpty is true only for null or length 0, so a string of
						// spaces is still sent.
						if (TextUtils.isEmpty(valueString)) {
							continue;
						}
					}
					// The key is the Java field name exactly as declared. Renaming a public field
					// on a request bean therefore renames the parameter the endpoint receives.
					params.put(field.getName(), value);
				}
			}
			return params;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception. Callers such as sendSingCardSMS and bindQuickPayBank
		// pass this null straight on to getBin as the params.
		return null;
	}

	/**
	 * 
	 * 方 法 名：login
	 * 功能描述：  登录
	 */
	public static void login(Activity mthis, String account, String password,
			OnGetBinListener obl) {
		// The URL comes from a string resource resolved with the caller's context. Two methods
		// that share a resource id, such as realName and saveRealNameInfo, hit the same endpoint.
		String urls = UrlUtil.getServiceUrl(mthis, R.string.toLogin);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("account", account);
		params.put("password", password);
		// No loading frame is passed, the cache time is 0, and SYSTEMLOADING is fixed, so a caller
		// cannot choose the loading style for login.
		getBin(mthis, null, params, urls, LoadingType.SYSTEMLOADING, 0, obl);
	}

	/**
	 * 
	 * 方 法 名：register
	 * 功能描述：    注册，获取账号
	 */
	public static void register(Activity mthis, String phone, String loginPassword,
			String code, OnGetBinListener obl) {
		String urls = UrlUtil.getServiceUrl(mthis, R.string.toRegister);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		// The keys are the names the endpoint receives. The argument order of the method does not
		// matter, since a HashMap keeps no order.
		params.put("code", code);
		params.put("loginPassword", loginPassword);
		getBin(mthis, null, params, urls, LoadingType.SYSTEMLOADING, 0, obl);
	}

	public static void bindPromotionCode(Activity activity, String promotionCode, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(activity, R.string.bindPromotionCode);
		Map<String, Object> params = new HashMap<>();
		// Sends the code under promotionCode. The two-argument overload further down uses the same
		// resource id but sends an empty map.
		params.put("promotionCode", promotionCode);
		getBin(activity, null, params, url, LoadingType.SYSTEMLOADING, 0, obl);
	}

	/**
	 * 
	 * 方 法 名：realName
	 * 功能描述：    实名认证
	 */
	public static void realName(Activity mthis, String name, String idNumber,
			OnGetBinListener obl) {
		String urls = UrlUtil.getServiceUrl(mthis, R.string.toRealName);
		Map<String, Object> params = new HashMap<String, Object>();
		// The name argument travels as realName and idNumber as identityId. The same two keys
		// appear in the overload, in saveRealNameInfo and in realAndBindPhone.
		params.put("realName", name);
		params.put("identityId", idNumber);
		getBin(mthis, null, params, urls, LoadingType.SYSTEMLOADING, 0, obl);

	}

	public static void realName(Activity mthis, String name, String idNumber,
			String autoBandPhone, String token, OnGetBinListener obl) {
		// Same resource and identity keys as the three-argument realName, plus autoBandPhone and
		// token. Because the map is built by hand and not through beanToMap, null or empty
		// arguments are put as they are.
		String urls = UrlUtil.getServiceUrl(mthis, R.string.toRealName);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("realName", name);
		params.put("identityId", idNumber);
		params.put("autoBandPhone", autoBandPhone);
		params.put("token", token);
		getBin(mthis, null, params, urls, LoadingType.SYSTEMLOADING, 0, obl);
	}

	/**
	 * 保存实名信息（旧流程）：姓名和身份证号，同 toRealName
	 */
	public static void saveRealNameInfo(Activity mthis, String realName, String idNumber,
			LoadingType loadingType, OnGetBinListener obl) {
		// Builds the same two keys against the same toRealName resource as realName. The only
		// difference is that the caller picks the loading type.
		String urls = UrlUtil.getServiceUrl(mthis, R.string.toRealName);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("realName", realName);
		params.put("identityId", idNumber);
		getBin(mthis, null, params, urls, loadingType, 0, obl);
	}

	/**
	 * 绑定银行卡（旧流程）：持卡人身份证号、姓名、卡号、预留手机号和短信验证码，同 bindQuickPayBank
	 */
	public static void bindBankCard(Activity mthis, String identityId, String cardHolder,
			String cardNumber, String bankPhone, String smsCode, LoadingType loadingType,
			OnGetBinListener obl) {
		// Reuses the bindQuickPayBank resource that bindQuickPayBank fills through beanToMap. Here
		// the keys are set by hand, so null or empty values are put rather than skipped.
		String urls = UrlUtil.getServiceUrl(mthis, R.string.bindQuickPayBank);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("identityId", identityId);
		params.put("cardHolder", cardHolder);
		params.put("cardNumber", cardNumber);
		params.put("bankPhone", bankPhone);
		params.put("smsCode", smsCode);
		getBin(mthis, null, params, urls, loadingType, 0, obl);
	}

	/**
	 * 
	 * 方 法 名：sendSMS
	 * 功能描述：  发送手机短信验证码
	 */
	public static void sendSMS(Activity mthis, String phone, String codeType,
			OnGetBinListener obl) {
		String urls = UrlUtil.getServiceUrl(mthis, R.string.sendSMS);
		Map<String, Object> params = new HashMap<String, Object>();
		// Phone and code type go out as given. checkVerifyCode later sends the same codeType key
		// along with the received code.
		params.put("phone", phone);
		params.put("codeType", codeType);
		getBin(mthis, null, params, urls, LoadingType.SYSTEMLOADING, 0, obl);
	}

	/**
	 * 
	 * 方 法 名：sendSingCardSMS
	 * 功能描述：    获取绑定快捷支付银行验证码
	 */
	public static void sendSingCardSMS(Activity mthis,
			SendQuickPaySMSRequest sms, OnGetBinListener obl) {
		String urls = UrlUtil.getServiceUrl(mthis, R.string.sendQuickPaySMS);
		// beanToMap omits null, empty-list, zero-long, zero-double and empty-string fields of the
		// request. It yields null if reflection fails, and that null goes to getBin as the params.
		Map<String, Object> params = beanToMap(sms);
		getBin(mthis, null, params, urls, LoadingType.SYSTEMLOADING, 0, obl);
	}

	/**
	 * 
	 * 方 法 名：sendSignSms
	 */
	public static void sendSignSms(Activity mthis, String bankPhone,
			String cardNumber, String smsType, OnGetBinListener obl) {
		String urls = UrlUtil.getServiceUrl(mthis, R.string.sendSignSms);
		Map<String, Object> params = new HashMap<String, Object>();
		// The argument names here match the keys one to one. The card is identified by its number,
		// not by a stored card id.
		params.put("bankPhone", bankPhone);
		params.put("cardNumber", cardNumber);
		params.put("smsType", smsType);

		getBin(mthis, null, params, urls, LoadingType.SYSTEMLOADING, 0, obl);
	}

	/**
	 * 
	 * 方 法 名：setPassword
	 * 功能描述：    设置密码
	 */
	public static void setPassword(Activity mthis, String passwordType,
			String newPassword, String phone, String token, OnGetBinListener obl) {
		String urls = UrlUtil.getServiceUrl(mthis, R.string.setPassword);
		Map<String, Object> params = new HashMap<String, Object>();
		// Compare settingPassword, which sends the same passwordType, newPassword and token keys
		// to another resource, with account in place of phone.
		params.put("passwordType", passwordType);
		params.put("newPassword", newPassword);
		params.put("phone", phone);
		params.put("token", token);

		getBin(mthis, null, params, urls, LoadingType.SYSTEMLOADING, 0, obl);
	}

	/**
	 * 
	 * 方 法 名：queryAcc
	 * 功能描述：    查询账户余额
	 */
	public static void queryAcc(Activity mthis, HRFrameLayout4Loading loding,
			LoadingType loadingType, int cacheTimeInMins, OnGetBinListener obl) {
		// Unlike the other queries, it passes null instead of an empty map for params. It forwards
		// the caller's loading frame and cache time unchanged.
		String urls = UrlUtil.getServiceUrl(mthis, R.string.test1);
		getBin(mthis, loding, null, urls, loadingType, cacheTimeInMins, obl);
	}

	/**
	 * 
	 * 方 法 名：queryFinancGold
	 * 功能描述：    理财金(活期理财)
	 */
	public static void queryFinancGold(Activity mthis, LoadingType loadingType,
			int cacheTimeInMins, OnGetBinListener obl) {
		String urls = UrlUtil.getServiceUrl(mthis, R.string.getLcjBalance);
		Map<String, Object> params = new HashMap<String, Object>();
		// An empty map is still built and passed; the request carries no fields of its own. Only
		// the cache time and loading type vary by caller.
		getBin(mthis, null, params, urls, loadingType, cacheTimeInMins, obl);
	}

	public static void queryInvestmentSec(Activity mthis,
			LoadingType loadingType, int cacheTimeInMins, OnGetBinListener obl) {
		String urls = UrlUtil.getServiceUrl(mthis, R.string.getTzjBalance);
		Map<String, Object> params = new HashMap<String, Object>();
		// Mirrors queryFinancGold against the getTzjBalance resource, forwarding the cache-time
		// argument unchanged.
		getBin(mthis, null, params, urls, loadingType, cacheTimeInMins, obl);
	}

	public static void addInvestmentData(Activity mthis, String code,
			LoadingType loadingType, int cacheTimeInMins, OnGetBinListener obl) {
		String urls = UrlUtil.getServiceUrl(mthis, R.string.activeTzj);
		Map<String, Object> params = new HashMap<String, Object>();
		// The code argument is sent under the key couponNo, the same key buy uses for its coupon.
		params.put("couponNo", code);
		getBin(mthis, null, params, urls, loadingType, cacheTimeInMins, obl);
	}

	/**
	 * 
	 * 方 法 名：queryLcjDetails
	 * 功能描述：    理财金明细
	 */
	public static void queryLcjDetails(Activity mthis, HRFrameLayout4Loading frame, String category,
			int curPage, int pageSize, LoadingType loadingType, int cacheTimeInMins, OnGetBinListener obl) {
		String q = UrlUtil.getServiceUrl(mthis, R.string.getLcjDetails);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("category", category);
		// curPage and pageSize are autoboxed to Integer, so they go as numbers. fundRecordList
		// sends its paging values as strings instead.
		params.put("curPage", curPage);
		params.put("pageSize", pageSize);
		getBin(mthis, frame, params, q, loadingType, cacheTimeInMins,
				obl);
	}

	public static void queryTzjDetails(Activity mthis, HRFrameLayout4Loading frame,
			String category, int curPage, int pageSize,
			LoadingType loadingType, int cacheTimeInMins, OnGetBinListener obl) {
		String urls = UrlUtil.getServiceUrl(mthis, R.string.getTzjDetails);
		Map<String, Object> params = new HashMap<String, Object>();
		// The category argument goes out under status here, while queryLcjDetails sends the same
		// argument under category.
		params.put("status", category);
		params.put("curPage", curPage);
		params.put("pageSize", pageSize);
		getBin(mthis, frame, params, urls, loadingType, cacheTimeInMins, obl);
	}

	public static void queryUserInfo(Context mthis,
			HRFrameLayout4Loading layout4Loading, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		// Takes a Context rather than an Activity, so it can be driven from the application
		// context, as callRefresh does.
		String url = UrlUtil.getServiceUrl(mthis, R.string.getAccountInfo);
		Map<String, Object> params = new HashMap<String, Object>();
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	public static void queryUserInfo(Context mthis,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.getAccountInfo);
		Map<String, Object> params = new HashMap<String, Object>();
		// This overload fixes NOLOADING with no frame and no cache time. callRefresh uses it to
		// refresh without touching any screen.
		getBin(mthis, null, params, url, LoadingType.NOLOADING, 0,
				onGetBinListener);
	}

	/**
	 * Reloads the signed-in user's account info into the local store (HRDBManager), so screens
	 * that read it when they resume show a change made elsewhere (e.g. a 天天聚 account opened).
	 */
	public static void callRefresh() {
		// The application object serves as the context, so no Activity is needed. If it is not yet
		// available, the refresh is skipped without any callback.
		Context context = HRApplication.getApplication();
		if (context == null) {
			return;
		}
		// onGet and onGetBinError are left empty, so a failed request leaves the stored user
		// entity as it was.
		queryUserInfo(context, new OnGetBinListener() {
			@Override
			public void onGet(int code) {
			}

			@Override
			public void onGetFinish(String result) {
				// JsonUtil parses the raw result into the response model through a Jackson
				// TypeReference. A result that parses to null fails the check below.
				GetAccountInfoResponseModel model = JsonUtil.fromJson(result,
						new TypeReference<GetAccountInfoResponseModel>() {
						});
				// The entity is written only when status is 0 and body is non-null. Any other
				// status, or a missing body, leaves the local store untouched.
				if (model != null && model.status == 0 && model.body != null) {
					HRDBManager.shareManager().saveUserEntity(model.body);
				}
			}

			@Override
			public void onGetBinError(String error) {
			}
		});
	}

	public static void checkAccount(Activity mthis,
			OnGetBinListener onGetBinListener) {
		// Same resource and empty map as checkSilentAccount. The two differ only in SYSTEMLOADING
		// versus NOLOADING.
		String url = UrlUtil.getServiceUrl(mthis, R.string.checkAccount);
		Map<String, Object> params = new HashMap<String, Object>();
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	public static void checkSilentAccount(Activity mthis,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.checkAccount);
		Map<String, Object> params = new HashMap<String, Object>();
		// Used where the account check must run without any loading indicator. The listener still
		// receives the result as usual.
		getBin(mthis, null, params, url, LoadingType.NOLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 查询支付设置
	 * */
	public static void queryBalanceSetting(Activity mthis,
			HRFrameLayout4Loading layout4Loading, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.getBalanceSetting);
		Map<String, Object> params = new HashMap<String, Object>();
		// Carries no fields. The caller's frame and loading type decide how the wait is shown.
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 更新支付设置
	 * */
	public static void updateBalanceSetting(Activity mthis, String status,
			String pw, HRFrameLayout4Loading layout4Loading,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil
				.getServiceUrl(mthis, R.string.updateBalanceSetting);
		Map<String, Object> params = new HashMap<String, Object>();
		// status is sent as balStatus and the password as payPassword. Both are put even when
		// null, because the map is built by hand.
		params.put("balStatus", status);
		params.put("payPassword", pw);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 已绑卡
	 * */
	public static void queryBindCard(Activity mthis, String type,
			String cardType, HRFrameLayout4Loading layout4Loading,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.getbankCardList);
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends the same queryType and cardType keys as queryCommonSupportBankList, but to the
		// getbankCardList resource.
		params.put("queryType", type);
		params.put("cardType", cardType);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 查询支持取现金额
	 * */
	public static void queryFundoutLimit(Activity mthis, String bankcardId,
			String status, HRFrameLayout4Loading layout4Loading,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryFundoutLimit);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bankcardId", bankcardId);
		// The status argument is sent under withdrawType, the same key withdrawToCard uses for its
		// type.
		params.put("withdrawType", status);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 提现
	 * */
	public static void withdrawToCard(Activity mthis,
			BankBranchesBodyModel bbm, String amount, String bankId,
			String pw, String type, HRFrameLayout4Loading layout4Loading,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.withdrawToCard);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("withdrawMoney", amount);
		params.put("bankcardId", bankId);
		// Branch fields are added only when a branch model is given. With bbm null, the request
		// carries just four keys: withdrawMoney, bankcardId, password and withdrawType.
		if (null != bbm) {
			// Model fields are renamed on the way out: cityName becomes city, provName becomes
			// province and branchName becomes bankBranchName. branchNo keeps its name.
			params.put("branchNo", bbm.branchNo);
			params.put("city", bbm.cityName);
			params.put("province", bbm.provName);
			params.put("bankBranchName", bbm.branchName);
		}
		params.put("password", pw);
		params.put("withdrawType", type);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 查询开户支行省份城市开户行集合
	 * */
	public static void queryBranchList(Activity mthis,
			HRFrameLayout4Loading layout4Loading, LoadingType loadingType,
			double cacheTime, OnGetBinListener onGetBinListener) {
		// The cache time arrives here as a double, where the other cached queries take an int. It
		// is forwarded to getBin as given.
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryAllProvCities);
		Map<String, Object> params = new HashMap<String, Object>();
		getBin(mthis, layout4Loading, params, url, loadingType, cacheTime,
				onGetBinListener);
	}

	/**
	 * 开基金户
	 * */
	public static void openFundaccount(Activity mthis,
			OnGetBinListener onGetBinListener) {
		// Distinct from openFundAccount further down, which differs only in letter case, takes a
		// bank card id and verification code, and uses another resource id.
		String url = UrlUtil.getServiceUrl(mthis, R.string.openFundaccount);
		Map<String, Object> params = new HashMap<String, Object>();
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 查询基金收益
	 * */
	public static void fundQueryBenefit(Activity mthis, String type, int curPage,
			int pageSize, HRFrameLayout4Loading layout4Loading,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.fundQueryBenefit);
		Map<String, Object> params = new HashMap<String, Object>();
		// The type argument is sent as benefitType, together with Integer paging values.
		params.put("benefitType", type);
		params.put("curPage", curPage);
		params.put("pageSize", pageSize);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 基金订单
	 * */
	public static void fundQueryOrder(Activity mthis, String status, int curPage,
			int pageSize, HRFrameLayout4Loading layout4Loading,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.fundQueryOrder);
		Map<String, Object> params = new HashMap<String, Object>();
		// The status argument is sent under transType, not under a status key.
		params.put("transType", status);
		params.put("curPage", curPage);
		params.put("pageSize", pageSize);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 基金列表 我的基金
	 * */
	public static void queryMyFund(Activity mthis, int curPage, int pageSize,
			HRFrameLayout4Loading layout4Loading, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryMyFund);
		Map<String, Object> params = new HashMap<String, Object>();
		// Paging uses curPage and pageSize, while MyfundList and fund_hold_history use pageIndex
		// and pageSize.
		params.put("curPage", curPage);
		params.put("pageSize", pageSize);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 查询银行限额
	 * */
	public static void queryBankLimitInfo(Activity mthis,String code,
			HRFrameLayout4Loading layout4Loading, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.getBankLimit);
		Map<String, Object> params = new HashMap<String, Object>();
		// The code argument is sent as bankCode, as in queryBranches and fund_agreement.
		params.put("bankCode", code);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 解绑银行
	 * */
	public static void deleteBankCard(Activity mthis,String cardId,String pw,
			HRFrameLayout4Loading layout4Loading, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.deleteBankCard);
		Map<String, Object> params = new HashMap<String, Object>();
		// The card id and password go under bankcardId and password, the same keys withdrawToCard
		// uses.
		params.put("bankcardId", cardId);
		params.put("password", pw);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 单次完成 绑卡第二步
	 * */
	public static void singleBindQuickPayBank(Activity mthis,
			SingBindCardResquest params, OnGetBinListener onGetBinListener) {
		String url = UrlUtil
				.getServiceUrl(mthis, R.string.singleBindQuickPayBank);
		// Shares the SingBindCardResquest bean with bindQuickPayBank. beanToMap drops unset
		// fields, so only the fields filled for this step are sent.
		Map<String, Object> mParams = beanToMap(params);
		getBin(mthis, null, mParams, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 确认绑卡
	 * */
	public static void bindQuickPayBank(Activity mthis,
			SingBindCardResquest params, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.bindQuickPayBank);
		// Same bean and conversion as singleBindQuickPayBank, sent to the bindQuickPayBank
		// resource that bindBankCard also uses.
		Map<String, Object> mParams = beanToMap(params);
		getBin(mthis, null, mParams, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 绑卡获取卡信息
	 * */
	public static void getCardBin(Activity mthis, String number,
			String bizType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.getCardBin);
		Map<String, Object> mParams = new HashMap<String, Object>();
		// The card number and business type go out under cardNumber and bizType, with a fixed
		// SYSTEMLOADING.
		mParams.put("cardNumber", number);
		mParams.put("bizType", bizType);
		getBin(mthis, null, mParams, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 投资管理
	 * */
	public static void getBriefInvestmentInfo(Activity mthis, String type,
			int curPage, int pageSize, HRFrameLayout4Loading layout4Loading,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis,
				R.string.briefInvestmentInfo);
		Map<String, Object> params = new HashMap<String, Object>();
		// The type argument is sent as bidStatus, the key getInvestmentListInfo also uses.
		params.put("bidStatus", type);
		params.put("curPage", curPage);
		params.put("pageSize", pageSize);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 投资明细
	 * */
	public static void getInvestmentListInfo(Activity mthis, String type,
			int curPage, int pageSize, HRFrameLayout4Loading layout4Loading,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.investmentListInfo);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bidStatus", type);
		params.put("curPage", curPage);
		params.put("pageSize", pageSize);
		// The loading type is chosen from the page number rather than taken from the caller. For
		// example, curPage 1 passes PAGELOADING with the frame, while curPage 2 or later passes
		// NOLOADING, so only the first page uses the page-level loading type.
		if (curPage == 1) {
			getBin(mthis, layout4Loading, params, url, LoadingType.PAGELOADING,
					0, onGetBinListener);
		} else {
			getBin(mthis, layout4Loading, params, url, LoadingType.NOLOADING, 0,
					onGetBinListener);
		}
	}

	/**
	 * 投资明细 单个数据
	 * */
	public static void getInvestmentInfo(Activity mthis, String recordId,
			HRFrameLayout4Loading layout4Loading, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.investmentInfo);
		Map<String, Object> params = new HashMap<String, Object>();
		// The record id is sent under bidRecordId, the key queryByCategory sends as an int.
		params.put("bidRecordId", recordId);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 检查交易密码是否正确
	 * */
	public static void checkPayPass(Activity mthis, String pw,
			LoadingType loadingType, int cacheTimeInMins,
			OnGetBinListener onGetBinListener) {
		// Unlike most calls that submit a password, this check forwards a caller-supplied cache
		// time instead of 0.
		String url = UrlUtil.getServiceUrl(mthis, R.string.verify_password);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("password", pw);
		getBin(mthis, null, params, url, loadingType, cacheTimeInMins,
				onGetBinListener);
	}

	public static void queryNeedBankBranch(Activity mthis, String bankcardNumber,
			String amount, LoadingType loadingType,OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryNeedBankBranch);
		Map<String, Object> mParams = new HashMap<String, Object>();
		// The card number argument is sent under bankcardId, the key the withdraw calls use for
		// the card.
		mParams.put("bankcardId", bankcardNumber);
		mParams.put("amount", amount);
		
		getBin(mthis, null, mParams, url, loadingType, 0,
				onGetBinListener);

	}

	/**
	 * 1次无手续费提现
	 * */
	public static void freeforWithdraw(Activity mthis, String money,LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.freeforwithdraw);
		Map<String, Object> params = new HashMap<String, Object>();
		// The amount goes under withdrawMoney, the key withdrawToCard uses, but without card or
		// password fields.
		params.put("withdrawMoney", money);
		getBin(mthis, null, params, url, loadingType, 0, onGetBinListener);
	}

	/**
	 * 绑定手机号
	 * */
	public static void bindPhone(Activity mthis, String phone, String token,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.bindPhone);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		// The token argument is sent as phoneToken, not as token.
		params.put("phoneToken", token);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 检查手机号
	 * */
	public static void CheckBindPhone(Activity mthis, String phone,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.checkBindPhone);
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the phone number is sent, with SYSTEMLOADING fixed and no frame.
		params.put("phone", phone);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 实名认证加绑定手机号
	 * */
	public static void realAndBindPhone(Activity mthis, String name,
			String idCard, String phone, String verifyCodeStr,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.realAndBindPhone);
		Map<String, Object> params = new HashMap<String, Object>();
		// Combines the identity keys of realName (realName and identityId) with phone and
		// verifyCode in a single request.
		params.put("realName", name);
		params.put("identityId", idCard);
		params.put("phone", phone);
		params.put("verifyCode", verifyCodeStr);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 验证身份证
	 * */
	public static void verifyUserIdentity(Activity mthis, String identityId,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.verifyIdCard);
		Map<String, Object> params = new HashMap<String, Object>();
		// The identityId argument goes out under idCard here, while realName and realAndBindPhone
		// send their identity number as identityId.
		params.put("idCard", identityId);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 验证手机号或者邮箱
	 * */
	public static void checkVerifyCode(Activity mthis, String phone,
			String email, String verifyCodeStr, String codeType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.checkVerifyCode);
		Map<String, Object> params = new HashMap<String, Object>();
		// Both phone and email are put as passed, so the one the caller did not use is sent as
		// whatever value it holds, null included. verifyCodeStr goes under code.
		params.put("phone", phone);
		params.put("email", email);
		params.put("code", verifyCodeStr);
		params.put("codeType", codeType);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 重置密码
	 * */
	public static void settingPassword(Activity mthis, String pswType,
			String newPsw, String token, String account,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.settingPaw);
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends account where setPassword sends phone. The other three keys match setPassword.
		params.put("passwordType", pswType);
		params.put("newPassword", newPsw);
		params.put("token", token);
		params.put("account", account);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 修改密码
	 * */
	public static void updatePassword(Activity mthis, String type,
			String oldPsw, String newPsw, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.updatePassword);
		Map<String, Object> params = new HashMap<String, Object>();
		// The type argument is sent as passwordType, alongside the old and new passwords.
		params.put("passwordType", type);
		params.put("oldPassword", oldPsw);
		params.put("newPassword", newPsw);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 用户充值
	 * */
	public static void charge(Activity mthis, String amount,
			HRFrameLayout4Loading layout4Loading, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.rechargeOrder);
		Map<String, Object> params = new HashMap<String, Object>();
		// The amount stays a String and is sent as given; fundIn sends its amount under the same
		// key.
		params.put("amount", amount);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 根据省份城市开户银行关键字查询支行
	 * */
	public static void queryBranches(Activity mthis, String bankCode,
			String cityId, HRFrameLayout4Loading layout4Loading,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryBranches);
		Map<String, Object> params = new HashMap<String, Object>();
		// Bank code and city id select the branches, with the caller's frame and loading type.
		params.put("bankCode", bankCode);
		params.put("cityId", cityId);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}

	/**
	 * 验证找回密码的账号
	 * */
	public static void checkUserAccount(Activity mthis, String account,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis,
				R.string.checkAccount4FindPassword);
		Map<String, Object> params = new HashMap<String, Object>();
		// A single account key is sent to the checkAccount4FindPassword resource, not to the
		// checkAccount resource.
		params.put("account", account);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 发送电子邮件 找回密码
	 * */
	public static void sendEmail(Activity mthis, String account, String email,
			String bizType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.sendEmailVerifyCode);
		Map<String, Object> params = new HashMap<String, Object>();
		// All three values go out under their own names, with SYSTEMLOADING fixed.
		params.put("account", account);
		params.put("email", email);
		params.put("bizType", bizType);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 加速中的订单金额汇总
	 * */
	public static void acclerationOrderSummary(Activity mthis,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil
				.getServiceUrl(mthis, R.string.acclerationOrderSummary);
		Map<String, Object> params = new HashMap<String, Object>();
		// No fields are sent; the caller picks only the loading type.
		getBin(mthis, null, params, url, loadingType, 0, onGetBinListener);
	}

	/** 好友理财加速-账户开通 */
	public static void openAcceleration(Activity mthis,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.openAcceleration);
		Map<String, Object> params = new HashMap<String, Object>();
		// Carries no fields and always uses SYSTEMLOADING without a frame.
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 当前加速计划
	 * */
	public static void queryCurrentAcceleration(Activity mthis,
			HRFrameLayout4Loading layout4Loading,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil
				.getServiceUrl(mthis, R.string.queryCurrentAcceleration);
		Map<String, Object> params = new HashMap<String, Object>();
		// PAGELOADING is fixed here, while the caller's frame is forwarded.
		getBin(mthis, layout4Loading, params, url, LoadingType.PAGELOADING, 0,
				onGetBinListener);
	}

	/**
	 * 加速理财下单
	 * */
	public static void accelerateOrder(Activity mthis,
			FriendProfitAccelerateItem item, String orderOwnerHryId, String orderOwnerName,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.accelerateOrder);
		Map<String, Object> params = new HashMap<String, Object>();
		// item must be non-null, because its fields are read directly; a null item throws before
		// any request is made.
		params.put("orderId", item.orderId);
		params.put("productId", item.productId);
		params.put("orderOwnerHryId", orderOwnerHryId);
		params.put("orderOwnerName", orderOwnerName);
		params.put("productName", item.productName);
		params.put("productExpiredTime", item.productExpiredTime);
		params.put("productRate", item.productRate);
		// The item's amount is sent as orderAmount. The owner id and owner name come from the
		// separate arguments, not from the item.
		params.put("orderAmount", item.amount);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 查询我的账户状态
	 * */
	public static void queryMyAccStatus(Activity mthis,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryMyAccStatus);
		Map<String, Object> params = new HashMap<String, Object>();
		// Runs with NOLOADING and no frame, so the caller sees only the listener callbacks.
		getBin(mthis, null, params, url, LoadingType.NOLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 查询我推荐的加速模式订单
	 * */
	public static void queryPromoterAccOrder(Activity mthis,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil
				.getServiceUrl(mthis, R.string.queryPromoterAccOrder);
		Map<String, Object> params = new HashMap<String, Object>();
		getBin(mthis, null, params, url, LoadingType.NOLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 充值
	 * */
	public static void fundIn(Activity mthis, String price,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.fundIn);
		Map<String, Object> params = new HashMap<String, Object>();
		// The price argument is sent under amount.
		params.put("amount", price);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 收益提到余额
	 * */
	public static void fundOutBalance(Activity mthis, String price, String psw,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.fundOutBalance);
		Map<String, Object> params = new HashMap<String, Object>();
		// The price argument goes under amount and psw under password.
		params.put("amount", price);
		params.put("password", psw);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 提现到银行卡
	 * */
	public static void fundOutToBank(Activity mthis, Map map,
			OnGetBinListener onGetBinListener) {
		// The caller's raw Map goes to getBin as it is. No keys are added or checked here, so the
		// caller owns the whole parameter set.
		String url = UrlUtil.getServiceUrl(mthis, R.string.fundOutBank);
		getBin(mthis, null, map, url, LoadingType.SYSTEMLOADING, 0,
				onGetBinListener);
	}

	/**
	 * 查询支持银行
	 * */
	public static void querySupportBank(Activity mthis,
			HRFrameLayout4Loading layout4Loading, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.querySupportBank);
		Map<String, Object> params = new HashMap<String, Object>();
		// Carries no fields; the frame and loading type come from the caller.
		getBin(mthis, layout4Loading, params, url, loadingType, 0,
				onGetBinListener);
	}
	public static void queryRecommendBid(Activity mthis, int pageIndex,
			int pageSize, HRFrameLayout4Loading mframe, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryRecommendBid);
		Map<String, Object> params = new HashMap<String, Object>();
		// pageIndex is sent under curPage and pageSize as is, both as Integer.
		params.put("curPage", pageIndex);
		params.put("pageSize", pageSize);
		getBin(mthis, mframe, params, url, loadingType, 0,
				onGetBinListener);
	}
	public static void home_v2(Activity mthis,
			HRFrameLayout4Loading mframe,LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.home_v2);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// Builds an empty HashMap and forwards the caller's frame and loading type.
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);
	}
	
	public static void queryListByCategory(FragmentActivity mthis, int pageIndex, int pageSize,
			int tabIndex,String categoryId, int monthRange, String exchangeCode, 
			boolean soldOut, HRFrameLayout4Loading mframe, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.listByCategory);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// monthRange, tabIndex and the paging values are boxed to Integer and soldOut to Boolean.
		// categoryId and exchangeCode are put as given, null included.
		params.put("curPage", pageIndex);
		params.put("pageSize", pageSize);
		params.put("tabIndex", tabIndex);
		params.put("categoryId", categoryId);
		params.put("monthRange", monthRange);
		params.put("soldOut", soldOut);
		params.put("exchangeCode", exchangeCode);
		getBin(mthis, mframe, params, url, loadingType, 0, obl);
	}
	
	//每日查询
	public static void queryListByCategory(FragmentActivity mthis, String dailyQuery, int pageIndex, int pageSize,
			int tabIndex,String categoryId, int monthRange, boolean soldOut, HRFrameLayout4Loading mframe,
			LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.listByCategory);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// Sends the same keys as the other overload plus dailyQuery. exchangeCode is set to an
		// empty string here rather than taken from an argument.
		params.put("dailyQuery", dailyQuery);
		params.put("curPage", pageIndex);
		params.put("pageSize", pageSize);
		params.put("tabIndex", tabIndex);
		params.put("categoryId", categoryId);
		params.put("monthRange", monthRange);
		params.put("soldOut", soldOut);
		params.put("exchangeCode", "");
		getBin(mthis, mframe, params, url, loadingType, 0, obl);
	}
	
	public static void queryCategoryList(Activity mthis, HRFrameLayout4Loading mframe,LoadingType loadingType, OnGetBinListener onGetBinListener) {
		// categoryList and categoryListV2 below differ only in resource id; both send an empty
		// map.
		String url = UrlUtil.getServiceUrl(mthis, R.string.categoryList);
		HashMap<String,Object> params = new HashMap<String, Object>();
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);
	}
	public static void queryCategoryListV2(Activity mthis, HRFrameLayout4Loading mframe,LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.categoryListV2);
		HashMap<String,Object> params = new HashMap<String, Object>();
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);
	}
	public static void queryHryStat(Activity mthis, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryHryStat);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// Runs silently with NOLOADING and no frame.
		getBin(mthis, null, params, url, LoadingType.NOLOADING, 0, onGetBinListener);
	}

	public static void queryPayResult(Activity mthis, String token,HRFrameLayout4Loading mframe,LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryPayResult);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// The token argument is sent under notifyToken.
		params.put("notifyToken", token);
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);

	}
	public static void queryMessage(Activity mthis, int pageIndex, int pageSize, HRFrameLayout4Loading mframe, LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryMessage);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// Paging goes out as pageIndex here, where queryRecommendBid and others use curPage, so
		// the key depends on the endpoint.
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);
	}
	public static void queryProfitDate(Activity mthis,OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryProfitDate);
		HashMap<String,Object> params = new HashMap<String, Object>();
		getBin(mthis, null, params, url, LoadingType.NOLOADING, 0, onGetBinListener);
	}
	public static void queryProduceDetail(Activity mthis, String licaiId,HRFrameLayout4Loading mframe,LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryProduceDetail);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// The licaiId argument is sent under bidId.
		params.put("bidId", licaiId);
		// Adds the width of the current display in pixels from the Activity's resources. For
		// example, a display 1080 pixels wide sends clientScreenWidth=1080.
		DisplayMetrics dm = mthis.getResources().getDisplayMetrics();
		int w = dm.widthPixels;
		params.put("clientScreenWidth", w);
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);
	}
	public static void buy(Activity mthis, String amount, String tzjAmount, String bidId, String couponId,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.buy);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// tzjAmount is sent as licaiAmount and couponId as couponNo. Both amounts stay strings.
		params.put("amount", amount);
		params.put("licaiAmount", tzjAmount);
		params.put("bidId", bidId);
		params.put("couponNo", couponId);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, onGetBinListener);
	}
	public static void setMessageRead(Activity mthis, String id,OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.setMessageRead);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// The message id is sent as messageId, with no frame.
		params.put("messageId", id);
		getBin(mthis, null, params, url, null, 0, onGetBinListener);
	}
	public static void setAllMessageRead(Activity mthis,HRFrameLayout4Loading mframe,LoadingType loadingType,OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.setAllMessageRead);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// Carries no fields; the caller's frame and loading type apply.
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);
	}
	public static void bindPromotionCode(Activity mthis,OnGetBinListener onGetBinListener) {
		// The same resource as the one-code overload near the top, but with an empty map and no
		// promotionCode key.
		String url = UrlUtil.getServiceUrl(mthis, R.string.bindPromotionCode);
		HashMap<String,Object> params = new HashMap<String, Object>();
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, onGetBinListener);
	}
	public static void queryYellowBarMessage(Activity mthis,OnGetBinListener onGetBinListener) {
		// Silent fetch: NOLOADING with no frame.
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryYellowBarMessage);
		HashMap<String,Object> params = new HashMap<String, Object>();
		getBin(mthis, null, params, url, LoadingType.NOLOADING, 0, onGetBinListener);
	}
	public static void queryInvestForAcc(Activity mthis,OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryInvestForAcc);
		HashMap<String,Object> params = new HashMap<String, Object>();
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, onGetBinListener);
	}
	public static void createAccelerationPlan(Activity mthis, HashMap params, OnGetBinListener onGetBinListener) {
		// The caller's raw HashMap is forwarded unchanged. The same holds for acceleratedUsr,
		// acclerationOrderDetails and acceleratedUsrTips.
		String url = UrlUtil.getServiceUrl(mthis, R.string.createAccelerationPlan);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, onGetBinListener);
	}
	public static void queryMyInvestCareer(Activity mthis,OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryMyInvestCareer);
		// Uses SYSTEMLOADING even though it sends no fields.
		HashMap<String,Object> params = new HashMap<String, Object>();
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, onGetBinListener);
	}
	
	public static void acceleratedUsr(Activity mthis, HashMap params, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.acceleratedUsr);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, onGetBinListener);
	}
	
	public static void acclerationOrderDetails(Activity mthis, HashMap params, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.acclerationOrderDetails);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, onGetBinListener);
	}
	public static void acceleratedUsrTips(Activity mthis, HashMap params, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.acceleratedUsrTips);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, onGetBinListener);
	}
	public static void queryMessageReadStatusStat(Activity mthis,OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryMessageReadStatusStat);
		// Runs silently with NOLOADING and no frame.
		HashMap<String,Object> params = new HashMap<String, Object>();
		getBin(mthis, null, params, url, LoadingType.NOLOADING, 0, onGetBinListener);
	}
	public static void queryUnionBillList(Activity mthis, int pageIndex, int pageSize, HRFrameLayout4Loading mframe, 
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryUnionBillList);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// Paging uses curPage here, with the caller's frame and loading type.
		params.put("curPage", pageIndex);
		params.put("pageSize", pageSize);
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);
	}
	public static void queryBillDetail(Activity mthis,String billId, HRFrameLayout4Loading mframe, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryBillDetail);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// The bill id is sent under the bare key id, with PAGELOADING fixed.
		params.put("id", billId);
		getBin(mthis, mframe, params, url, LoadingType.PAGELOADING, 0, onGetBinListener);
	}
	public static void check(Activity mthis, String channel, String appVersion, LoadingType loadingType,OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.check);
		// channel comes from the caller. appVersion and buildVersion are read from the static
		// fields of Preferences at call time.
		HashMap params = new HashMap();
		params.put("channel", channel);
		params.put("appVersion", Preferences.appVersion);
		params.put("buildVersion", Preferences.BUILDVERSION);
		getBin(mthis, null, params, url, loadingType, 0, obl);
	}
	public static void backgroudCheck(Activity mthis, LoadingType loadingType,OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.backgroudCheck);
		// Sends an empty raw HashMap with the caller's loading type.
		HashMap params = new HashMap();
		getBin(mthis, null, params, url, loadingType, 0, obl);
	}
	public static void queryInvestResult(Activity mthis, String voucherNo ,HRFrameLayout4Loading mframe, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryInvestResult);
		HashMap params = new HashMap();
		// The voucher number is the only field sent.
		params.put("voucherNo", voucherNo);
		getBin(mthis, mframe, params, url, loadingType, 0, obl);
	}
	public static void getAvailableCoupon(Activity mthis, String bidId, HRFrameLayout4Loading mframe,OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.getAvailableCoupon);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("bidId", bidId);
		// The caller's frame is passed, but the loading type is fixed to NOLOADING.
		getBin(mthis, mframe, params, url, LoadingType.NOLOADING, 0, obl);
	}
	public static void changeMyPlan(Activity mthis, HRFrameLayout4Loading mframe, LoadingType loadingType,OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.changeMyPlan);
		HashMap params = new HashMap();
		// changeMyPlan, getCurrentAcc and queryAccShareInfo all send an empty map with the
		// caller's frame and loading type.
		getBin(mthis, mframe, params, url, loadingType, 0, obl);
	}
	public static void getCurrentAcc(Activity mthis, HRFrameLayout4Loading mframe, LoadingType loadingType,OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryCurrentAcc);
		HashMap params = new HashMap();
		getBin(mthis, mframe, params, url, loadingType, 0, obl);
	}
	public static void queryAccShareInfo(Activity mthis, HRFrameLayout4Loading mframe, LoadingType loadingType,OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryAccShareInfo);
		HashMap params = new HashMap();
		getBin(mthis, mframe, params, url, loadingType, 0, obl);
	}
	public static void queryAccHistory(Activity mthis, int pageSize, HRFrameLayout4Loading mframe, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryAccHistory);
		Map<String, Object> params = new HashMap<String, Object>();
		// Only pageSize is sent; no page index key is added.
		params.put("pageSize", pageSize);
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);
	}

	public static void queryAccFriends(Activity mthis, int pageIndex,
			int pageSize, HRFrameLayout4Loading mframe, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryAccFriends);
		Map<String, Object> params = new HashMap<String, Object>();
		// queryAccFriends and queryAccOrder send the same curPage and pageSize keys to different
		// resources.
		params.put("curPage", pageIndex);
		params.put("pageSize", pageSize);
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);
	}
	public static void queryAccOrder(Activity mthis, int pageIndex,
			int pageSize, HRFrameLayout4Loading mframe, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryAccOrder);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("curPage", pageIndex);
		params.put("pageSize", pageSize);
		getBin(mthis, mframe, params, url, loadingType, 0, onGetBinListener);
	}
	public static void saveIdcardScanInfo(Activity mthis, String idNo, String name,
			String sex, String idValidity, String departmentName, String frontimageUrl, 
			String backimageUrl, String birth , String address,LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.saveIdcardScanInfo);
		Map<String, Object> params = new HashMap<String, Object>();
		// Arguments are renamed on the way out: sex becomes gender, idValidity validFromTo,
		// departmentName issueBranch, and the two image URLs frontUrl and backUrl.
		params.put("idNo", idNo);
		params.put("name", name);
		params.put("gender", sex);
		params.put("validFromTo", idValidity);
		params.put("issueBranch", departmentName);
		params.put("frontUrl", frontimageUrl);
		params.put("backUrl", backimageUrl);
		// The birth value is sent under the key spelled brith, exactly as written here.
		params.put("brith", birth);
		params.put("address", address);
		getBin(mthis, null, params, url, loadingType, 0, obl);
	}
	public static void getUbeeAuthKey(Activity mthis, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.getUbeeAuthKey);
		Map<String, Object> params = new HashMap<String, Object>();
		// Carries no fields; the caller's loading type applies and no frame is passed.
		getBin(mthis, null, params, url, loadingType, 0, obl);
	}
	
	public static void queryFundList(FragmentActivity mthis, int pageIndex, int pageSize, HRFrameLayout4Loading mframe
			, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis,R.string.queryFundList);
		HashMap params = new HashMap();
		// Paging is sent as pageIndex and pageSize in a raw HashMap.
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		getBin(mthis, mframe, params, url, loadingType, 0, obl);
	}
	public static void queryRiskTest(Activity mthis, HRFrameLayout4Loading mframe, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis,R.string.queryRiskTest);
		HashMap params = new HashMap();
		// Carries no fields; the caller's frame and loading type apply.
		getBin(mthis, mframe, params, url, loadingType, 0, obl);
	}
	public static void submitRiskAnswer(Activity mthis, List param, HRFrameLayout4Loading mframe, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.submitRiskGrage);
		HashMap params = new HashMap();
		// The whole answer list goes in as one value under answers; it is not flattened into
		// separate keys.
		params.put("answers",param );
		getBin(mthis, mframe, params, url, loadingType, 0, obl);
	}
	
	public static void queryFundbankList(Activity mthis, HRFrameLayout4Loading layout4Loading
			, LoadingType loadingType,OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryFundbankList);
		Map<String, Object> params = new HashMap<String, Object>();
		getBin(mthis, null, params, url, loadingType, 0,onGetBinListener);
	}

	public static void queryCommonSupportBankList(Activity mthis, String type,
			String cardType, HRFrameLayout4Loading layout4Loading, LoadingType loadingType,
			OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryCommonSupportBankList);
		Map<String, Object> params = new HashMap<String, Object>();
		// Same queryType and cardType keys as queryBindCard, sent to the
		// queryCommonSupportBankList resource.
		params.put("queryType", type);
		params.put("cardType", cardType);
		getBin(mthis, layout4Loading, params, url, loadingType, 0, onGetBinListener);
	}
	public static void getFundAccountCode(Activity mthis, String id, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis,R.string.getFundAccountCode);
		HashMap params = new HashMap();
		// The card id is sent as bankCardId with a capital C, while the withdraw and delete calls
		// use bankcardId.
		params.put("bankCardId", id);
		getBin(mthis, null, params, url, loadingType, 0, obl);
	}
	public static void openFundAccount(Activity mthis, String id,String code, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis,R.string.openFundAccount);
		HashMap params = new HashMap();
		params.put("bankCardId", id);
		// Sends the same bankCardId key as getFundAccountCode, plus the verification code under
		// verifyCode.
		params.put("verifyCode", code);
		getBin(mthis, null, params, url, loadingType, 0, obl);
	}
	public static void queryYmBankValition(Activity mthis, String code, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis,R.string.queryYmBankValition);
		HashMap params = new HashMap();
		// The code argument is sent as bankCode.
		params.put("bankCode", code);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, obl);
	}
	
	public static void queryPurchase_fees(Activity mthis, String fundCode,String amount,OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryPurchase);
		Map<String, Object> params = new HashMap<String, Object>();
		// The amount is sent as tradeAmount to the queryPurchase resource. queryPurchase below
		// sends its amount as investAmount to the fundPurchase resource.
		params.put("fundCode", fundCode);
		params.put("tradeAmount", amount);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,onGetBinListener);
	}
	
	public static void queryPurchase(Activity mthis, String fundCode,String amount,String bank,
			String riskGrade, String pw, String requestSeq, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.fundPurchase);
		Map<String, Object> params = new HashMap<String, Object>();
		// amount becomes investAmount, bank becomes bankCardId and riskGrade becomes
		// riskTolerance. requestSeq is passed through from the caller, as in fundRedeem and
		// update_dividend.
		params.put("fundCode", fundCode);
		params.put("investAmount", amount);
		params.put("bankCardId", bank);
		params.put("riskTolerance", riskGrade);
		params.put("payPassword", pw);
		params.put("requestSeq", requestSeq);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0,onGetBinListener);
	}
	
	public static void queryBankList(Activity mthis, HRFrameLayout4Loading layout4Loading
			,OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.buyBankList);
		Map<String, Object> params = new HashMap<String, Object>();
		// PAGELOADING is fixed, and the caller's frame is forwarded.
		getBin(mthis, layout4Loading, params, url, LoadingType.PAGELOADING, 0,onGetBinListener);
	}
	
	public static void queryResult(Activity mthis, String orderId, String queryType
			, String requestSeq, HRFrameLayout4Loading layout4Loading
			, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryResult);
		Map<String, Object> params = new HashMap<String, Object>();
		// orderId, queryType and requestSeq are sent as given, with PAGELOADING fixed.
		params.put("orderId", orderId);
		params.put("queryType", queryType);
		params.put("requestSeq", requestSeq);
		getBin(mthis, layout4Loading, params, url, LoadingType.PAGELOADING, 0,onGetBinListener);
	}
	
	public static void fundRedeem(Activity mthis, String code, String amount, String pw,
			String requestSeq, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.redeem);
		Map<String, Object> params = new HashMap<String, Object>();
		// The amount is sent as shareAmount and the password as payPassword.
		params.put("fundCode", code);
		params.put("shareAmount", amount);
		params.put("payPassword", pw);
		params.put("requestSeq", requestSeq);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, onGetBinListener);
	}
	
	public static void queryFundPurchase(Activity mthis, String code,boolean isLoading
			, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryFundPurchase);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundCode", code);
		// The flag picks the loading type: true sends SYSTEMLOADING, false sends NOLOADING.
		getBin(mthis, null, params, url, isLoading ? LoadingType.SYSTEMLOADING : LoadingType.NOLOADING, 0, onGetBinListener);
	}
	
	public static void fundSimpleInfo(Activity mthis, HRFrameLayout4Loading layout4Loading, String fundCode, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.fundSimpleInfo);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundCode", fundCode);
		// PAGELOADING is fixed, with the caller's frame and the fund code as the only field.
		getBin(mthis, layout4Loading, params, url, LoadingType.PAGELOADING, 0,onGetBinListener);
	}
	
	public static void fundCancelOrder(Activity mthis,String id,String pw,HRFrameLayout4Loading layout4Loading, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.fundCancelOrder);
		Map<String, Object> params = new HashMap<String, Object>();
		// The order id and password go as orderId and payPassword, with PAGELOADING fixed.
		params.put("orderId", id);
		params.put("payPassword", pw);
		getBin(mthis, layout4Loading, params, url, LoadingType.PAGELOADING, 0,onGetBinListener);
	}
	public static void Myfund(Activity mthis, HRFrameLayout4Loading layout4Loading, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.Myfund);
		Map<String, Object> params = new HashMap<String, Object>();
		// This overload fixes NOLOADING; the one below takes the loading type from the caller.
		getBin(mthis, layout4Loading, params, url, LoadingType.NOLOADING, 0,onGetBinListener);
	}
	public static void Myfund(Activity mthis, HRFrameLayout4Loading layout4Loading,LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.Myfund);
		Map<String, Object> params = new HashMap<String, Object>();
		getBin(mthis, layout4Loading, params, url, loadingType, 0,onGetBinListener);
	}
	public static void MyfundList(Activity mthis, int pageIndex, int pageSize, HRFrameLayout4Loading layout4Loading, 
			LoadingType LoadingType,OnGetBinListener onGetBinListener) {
		// The parameter named LoadingType is a variable, so LoadingType on the getBin line refers
		// to the argument.
		String url = UrlUtil.getServiceUrl(mthis, R.string.MyfundList);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		getBin(mthis, layout4Loading, params, url, LoadingType, 0,onGetBinListener);
	}
	public static void MyfundDetail(Activity mthis, String code,HRFrameLayout4Loading layout4Loading, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.myfundDetail);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundCode", code);
		// This overload uses SYSTEMLOADING with the given frame. The one below uses NOLOADING with
		// no frame.
		getBin(mthis, layout4Loading, params, url, LoadingType.SYSTEMLOADING, 0,onGetBinListener);
	}
	public static void MyfundDetail(Activity mthis, String code, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.myfundDetail);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundCode", code);
		getBin(mthis, null, params, url, LoadingType.NOLOADING, 0,onGetBinListener);
	}
	public static void fundRecordList(Activity mthis, String code,int pageIndex,
			int pageSize, HRFrameLayout4Loading layout4Loading,LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.fundRecordList);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundCode", code);
		// Paging values are concatenated into strings, unlike the Integer values other calls send.
		// For example, pageIndex 2 goes out as "2".
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", pageSize + "");
		getBin(mthis, layout4Loading, params, url, loadingType, 0,onGetBinListener);
	}
	public static void update_dividend(Activity mthis, String code,
			String type, String pw, String requestSeq, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.update_dividend);
		Map<String, Object> params = new HashMap<String, Object>();
		// The type argument is sent as dividendMethod, alongside the password and requestSeq.
		params.put("fundCode", code);
		params.put("dividendMethod", type);
		params.put("payPassword", pw);
		params.put("requestSeq", requestSeq);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, onGetBinListener);
	}
	public static void find_list(Activity mthis, HRFrameLayout4Loading layout4Loading
			, int pageIndex, int pageSize, String actype
			, LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.findList);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		// The actype argument is sent under type, next to pageIndex and pageSize.
		params.put("type", actype);
		getBin(mthis, layout4Loading, params, url, loadingType, 0, onGetBinListener);

	}
	public static void queryTaskList(Activity mthis, HRFrameLayout4Loading layout4Loading
			, LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.taskList);
		Map<String, Object> params = new HashMap<String, Object>();
		// queryTaskList, queryWakeupTask and inTtjLimit each send an empty map with the caller's
		// frame and loading type.
		getBin(mthis, layout4Loading, params, url, loadingType, 0, onGetBinListener);
	}
	
	public static void queryWakeupTask(Activity mthis, HRFrameLayout4Loading layout4Loading
			, LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.wakeupTask);
		Map<String, Object> params = new HashMap<String, Object>();
		getBin(mthis, layout4Loading, params, url, loadingType, 0, onGetBinListener);
	}
	
	public static void inTtjLimit(Activity mthis, HRFrameLayout4Loading layout4Loading
			, LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.ttjLimit);
		Map<String, Object> params = new HashMap<String, Object>();
		getBin(mthis, layout4Loading, params, url, loadingType, 0, onGetBinListener);
	}
	
	public static void homeActivityUpdate(Activity mthis, int categoryId
			, LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.homeActivityUpdate);
		Map<String, Object> params = new HashMap<String, Object>();
		// categoryId is an int here and goes out as an Integer, while queryListByCategory sends a
		// String categoryId.
		params.put("categoryId", categoryId);
		getBin(mthis, null, params, url, loadingType, 0, onGetBinListener);
	}
	public static void MyRecommend(Activity mthis, HRFrameLayout4Loading layout4Loading,
			String endTime, int index, LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.myRecommend);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("endTime", endTime);
		params.put("index", index);
		// The page size is fixed at 10 under rowsNumber, while endTime and index come from the
		// caller.
		params.put("rowsNumber", 10);
		getBin(mthis, layout4Loading, params, url, loadingType, 0,onGetBinListener);
	}
	public static void queryRecommend(Activity mthis,HRFrameLayout4Loading layout4Loading,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.recommendActivity);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// queryRecommend and queryShareInfo each send an empty map with the caller's frame and
		// loading type.
		getBin(mthis, layout4Loading, params, url, loadingType, 0, onGetBinListener);
	}
	public static void queryShareInfo(Activity mthis, HRFrameLayout4Loading layout4Loading,
			LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryShareInfo);
		HashMap<String, Object> params = new HashMap<String, Object>();
		getBin(mthis, layout4Loading, params, url, loadingType, 0, onGetBinListener);
	}
	
	public static void queryByCategory(Activity mthis,HRFrameLayout4Loading layout4Loading,String category, 
			int bidRecordId, LoadingType loadingType, OnGetBinListener onGetBinListener) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryByCategory);
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("category", category);
		// bidRecordId is an int here and goes out as an Integer, while getInvestmentInfo sends a
		// String under the same key.
		params.put("bidRecordId", bidRecordId);
		getBin(mthis, layout4Loading, params, url, loadingType, 0, onGetBinListener);
	}
	public static void queryAD(Activity mthis, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.queryAD);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// Silent fetch: NOLOADING with no frame.
		getBin(mthis, null, params, url, LoadingType.NOLOADING, 0, obl);
	}
	public static void queryRedeemInfo(Context mthis, String fundCode, OnGetBinListener obl) {
		// Accepts a Context rather than an Activity and sends the fund code to the share_info
		// resource.
		String url = UrlUtil.getServiceUrl(mthis, R.string.share_info);
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("fundCode", fundCode);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, obl);
	}
	public static void fund_hold_history(Context mthis, HRFrameLayout4Loading layout4Loading,
			int tempCurPage, int tempPageSize, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.fund_hold_history);
		Map<String,Object> params = new HashMap<String, Object>();
		// Paging is sent as pageIndex and pageSize, taken from the temp arguments.
		params.put("pageIndex", tempCurPage);
		params.put("pageSize", tempPageSize);
		getBin(mthis, layout4Loading, params, url, loadingType, 0, obl);	
	}
	
	public static void fund_agreement(Context mthis, String bankCode, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.fund_agreements);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// The bank code is the only field sent, with SYSTEMLOADING fixed.
		params.put("bankCode", bankCode);
		getBin(mthis, null, params, url, LoadingType.SYSTEMLOADING, 0, obl);
	}
	public static void bidDetailShare(Context mthis, String bidId,HRFrameLayout4Loading layout4Loading, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.bid_detail_share);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// The bid id is sent as bidId, with the caller's frame and loading type.
		params.put("bidId", bidId);
		getBin(mthis, layout4Loading, params, url, loadingType, 0, obl);
	}
	public static void scratchTicket(Activity mthis, HRFrameLayout4Loading layout4Loading,
			long scratchId, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.scratch_ticket);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// The long id is boxed to Long, so it goes out as a number.
		params.put("scratchId", scratchId);
		getBin(mthis, layout4Loading, params, url, loadingType, 0, obl);
	}
	public static void bidListByDiscount(Activity mthis,
			int curPage, int pageSize, String type,String id,
			HRFrameLayout4Loading layout4Loading, LoadingType loadingType, OnGetBinListener obl) {
		String url = UrlUtil.getServiceUrl(mthis, R.string.bid_list_by_discount);
		HashMap<String,Object> params = new HashMap<String, Object>();
		// curPage and pageSize go as Integer, while type and id are put as given strings.
		params.put("curPage", curPage);
		params.put("pageSize", pageSize);
		params.put("type", type);
		params.put("id", id);
		getBin(mthis, layout4Loading, params, url, loadingType, 0, obl);
	}
}

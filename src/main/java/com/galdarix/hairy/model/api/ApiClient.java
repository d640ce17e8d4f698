package com.galdarix.hairy.model.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.framework.net.OnGetBinListener;
import com.galdarix.hairy.BuildConfig;
import com.galdarix.hairy.model.api.model.FriendProfitAccelerateItem;
import com.galdarix.hairy.model.api.model.RRSPayRequestModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.model.api.model.SendQuickPaySMSRequest;
import com.galdarix.hairy.model.api.model.SingBindCardResquest;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.UrlUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Client of the B screens' backend, set up once by HRApplication through init(). userAgent is
 * the User-Agent the web pages are loaded with.
 * <p>
 * Every call is a POST of its parameters as a JSON object to the service base address of
 * UrlUtil plus "/api/&lt;name&gt;", sent through HarNet (same headers and login token as the
 * other screens); the reply {status, message, body} goes to the given handler on the main
 * thread. Calls that do what an existing service does use that service's name and parameter
 * names; the others are named after the method.
 */
public class ApiClient {

	private static ApiClient instance;

	private static final Gson GSON = new Gson();

	public String userAgent;

	private ApiClient() {
		userAgent = "Hairy/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; "
				+ Build.MODEL + ")";
	}

	public static synchronized void init() {
		if (instance == null) {
			instance = new ApiClient();
		}
	}

	public static ApiClient getInstance() {
		init();
		return instance;
	}

	// ---- sending ----

	/** Parameter map from alternating keys and values. */
	private static Map<String, Object> params(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/** The public fields of a request model as a parameter map (null fields left out). */
	private static Map<String, Object> params(Object model) {
		if (model == null) {
			return new HashMap<String, Object>();
		}
		Map<String, Object> map = GSON.fromJson(GSON.toJson(model),
				new TypeToken<LinkedHashMap<String, Object>>() {
				}.getType());
		return map == null ? new HashMap<String, Object>() : map;
	}

	/** A copy of a caller's map with String keys. */
	@SuppressWarnings("rawtypes")
	private static Map<String, Object> copy(Map source) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (source != null) {
			for (Object key : source.keySet()) {
				map.put(String.valueOf(key), source.get(key));
			}
		}
		return map;
	}

	private void post(String name, Map<String, Object> params, final ApiResponseHandler handler) {
		Context context = handler.getRequestContext();
		String url = UrlUtil.getBaseUrl() + "/api/" + name;
		handler.dispatchStart();
		HarNet.getBin(context, null, params, url, HarNet.LoadingType.NOLOADING, 0,
				new OnGetBinListener() {
					@Override
					public void onGet(int code) {
					}

					@Override
					public void onGetFinish(String json) {
						handler.handleReply(json);
					}

					@Override
					public void onGetBinError(String errorMessage) {
						handler.dispatchError(-1, errorMessage);
					}
				});
	}

	private static String text(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	// ---- start and home ----

	/** Start-up data of the app (flags of the signed-in user); body a map. */
	public void getStartupData(ApiResponseHandler handler) {
		post("getStartupData", params(), handler);
	}

	/** The splash advertisements. */
	public void getStartAd(ApiResponseHandler handler) {
		post("queryAD", params(), handler);
	}

	/** The banners of a start page, e.g. "start-001". */
	public void getStartPage(String pageId, ApiResponseHandler handler) {
		post("getStartPage", params("pageId", pageId), handler);
	}

	/** The product tabs of the home page. */
	public void getHomeTabs(ApiResponseHandler handler) {
		post("categoryListV2", params(), handler);
	}

	public void getMessageList(int pageIndex, int pageSize, ApiResponseHandler handler) {
		post("queryMessage", params("pageIndex", pageIndex, "pageSize", pageSize), handler);
	}

	public void getMessageDetail(long messageId, ApiResponseHandler handler) {
		post("getMessageDetail", params("messageId", messageId), handler);
	}

	public void submitFeedback(String content, ApiResponseHandler handler) {
		post("submitFeedback", params("content", content), handler);
	}

	// ---- login, register, passwords ----

	public void login(String account, String password, ApiResponseHandler handler) {
		post("toLogin", params("account", account, "password", password), handler);
	}

	/**
	 * @param source       where the user registers from (the app sends "7")
	 * @param promotionCode the inviting user's code, or null
	 */
	public void register(String code, String phone, String password, String source, String promotionCode,
			ApiResponseHandler handler) {
		Map<String, Object> p = params("phone", phone, "code", code, "loginPassword", password, "source", source);
		if (!TextUtils.isEmpty(promotionCode)) {
			p.put("promotionCode", promotionCode);
		}
		post("toRegister", p, handler);
	}

	/** A verification code by SMS to phone, for bizType (e.g. registration). */
	public void sendVerifyCode(String phone, String bizType, ApiResponseHandler handler) {
		post("sendSMS", params("phone", phone, "codeType", bizType), handler);
	}

	/** Checks the code the user typed for the SMS sent with params. */
	public void verifyCode(SMSVerifyParamsModel params, String code, ApiResponseHandler handler) {
		Map<String, Object> p = params("phone", TextUtils.isEmpty(params.bankPhone) ? params.unionAccount : params.bankPhone,
				"code", code, "codeType", params.bizType);
		if (!TextUtils.isEmpty(params.unionAccount) && params.unionAccount.contains("@")) {
			p.put("email", params.unionAccount);
		}
		post("checkVerifyCode", p, handler);
	}

	public void sendSmsCode(SMSVerifyParamsModel params, ApiResponseHandler handler) {
		post("sendSmsCode", params((Object) params), handler);
	}

	/** A verification code to the unified account (phone or e-mail). */
	public void sendUnionAccountCode(String account, ApiResponseHandler handler) {
		post("sendUnionAccountCode", params("account", account), handler);
	}

	/** A verification code to the phone of a bank card. */
	public void sendBankPhoneCode(String bankPhone, String bizType, ApiResponseHandler handler) {
		post("sendBankPhoneCode", params("bankPhone", bankPhone, "bizType", bizType), handler);
	}

	/** Whether the account still has to be activated. */
	public void checkActivationAccount(String account, ApiResponseHandler handler) {
		post("checkActivationAccount", params("account", account), handler);
	}

	/** Fixes the login name of an account that has several. */
	public void confirmLoginName(String loginName, ApiResponseHandler handler) {
		post("confirmLoginName", params("loginName", loginName), handler);
	}

	/** Step one of finding a password by account: the account must exist. */
	public void findPasswordByAccount(String account, ApiResponseHandler handler) {
		post("checkAccount4FindPassword", params("account", account), handler);
	}

	/** Finding a password by ID number. */
	public void findPasswordByPapersNumber(String idNumber, ApiResponseHandler handler) {
		post("verifyIdCard", params("idCard", idNumber), handler);
	}

	/** Changes a password knowing the old one; passwordType as PasswordType values. */
	public void resetPassword(String passwordType, String oldPassword, String newPassword, ApiResponseHandler handler) {
		post("updatePassword", params("passwordType", passwordType, "oldPassword", oldPassword,
				"newPassword", newPassword), handler);
	}

	/** Sets a new login password after the phone check (token from that check). */
	public void setLoginPassword(String account, String newPassword, String phone, String token,
			ApiResponseHandler handler) {
		post("setPassword", params("passwordType", "1", "newPassword", newPassword, "phone", phone,
				"token", token, "account", account), handler);
	}

	public void setPayPassword(String passwordType, String newPassword, String phone, String token,
			ApiResponseHandler handler) {
		post("setPassword", params("passwordType", passwordType, "newPassword", newPassword, "phone", phone,
				"token", token), handler);
	}

	/** Sets a new pay password; account and loginPassword may be null (signed in already). */
	public void resetPayPassword(String account, String loginPassword, String newPassword, String token,
			ApiResponseHandler handler) {
		Map<String, Object> p = params("passwordType", "2", "newPassword", newPassword, "token", token);
		if (account != null) {
			p.put("account", account);
		}
		if (loginPassword != null) {
			p.put("loginPassword", loginPassword);
		}
		post("settingPaw", p, handler);
	}

	public void setLoginAndPayPassword(String account, String loginPassword, String payPassword, String token,
			ApiResponseHandler handler) {
		post("setLoginAndPayPassword", params("account", account, "loginPassword", loginPassword,
				"payPassword", payPassword, "token", token), handler);
	}

	/** Checks the pay password. */
	public void verifyPayPassword(String password, ApiResponseHandler handler) {
		post("verify_password", params("password", password), handler);
	}

	public void checkPayPassword(String password, ApiResponseHandler handler) {
		post("verify_password", params("password", password), handler);
	}

	// ---- account ----

	public void getAccountInfo(ApiResponseHandler handler) {
		post("getAccountInfo", params(), handler);
	}

	public void verifyRealName(String realName, String idNumber, ApiResponseHandler handler) {
		post("toRealName", params("realName", realName, "identityId", idNumber), handler);
	}

	public void bindMobile(String phone, String phoneToken, ApiResponseHandler handler) {
		post("bindPhone", params("phone", phone, "phoneToken", phoneToken), handler);
	}

	/** Balances used when buying: finance account, finance gold, fund account flag. */
	public void checkBalance(ApiResponseHandler handler) {
		post("checkBalance", params(), handler);
	}

	public void getLcjAccount(ApiResponseHandler handler) {
		post("getLcjBalance", params(), handler);
	}

	public void getLcjTrades(int category, int page, int pageSize, ApiResponseHandler handler) {
		post("getLcjDetails", params("category", category, "curPage", page, "pageSize", pageSize), handler);
	}

	/** The bill (trades) of the account, tradeCode a TradeType code. */
	public void getTradeList(int pageIndex, int pageSize, String tradeCode, ApiResponseHandler handler) {
		post("queryUnionBillList", params("curPage", pageIndex, "pageSize", pageSize, "tradeType", tradeCode), handler);
	}

	public void getTradeDetail(String id, String category, ApiResponseHandler handler) {
		post("queryBillDetail", params("id", id, "category", category), handler);
	}

	// ---- bank cards ----

	/** The user's bank cards of the given kind ("" all, "1" withdraw cards, ...). */
	public void getBankCardList(String queryType, ApiResponseHandler handler) {
		post("getbankCardList", params("queryType", queryType, "cardType", ""), handler);
	}

	public void getBankCardList(ApiResponseHandler handler) {
		getBankCardList("", handler);
	}

	public void deleteBankCard(String bankcardId, String password, ApiResponseHandler handler) {
		post("deleteBankCard", params("bankcardId", bankcardId, "password", password), handler);
	}

	/** The bank and card kind of a card number, for bizType (a BankCardOperation code). */
	public void getBankCardBin(String cardNumber, String bizType, ApiResponseHandler handler) {
		post("getCardBin", params("cardNumber", cardNumber, "bizType", bizType), handler);
	}

	/** Bank and holder of a card number (transfer to a card). */
	public void getBankCardInfo(String cardNumber, ApiResponseHandler handler) {
		post("getBankCardInfo", params("cardNumber", cardNumber), handler);
	}

	public void queryBankCardName(String cardNumber, ApiResponseHandler handler) {
		post("queryBankCardName", params("cardNumber", cardNumber), handler);
	}

	/** Binds a card for quick payment. */
	public void bindBankCard(String cardHolder, String bankCode, String bankName, String cardNumber,
			ApiResponseHandler handler) {
		post("bindBankCard", params("cardHolder", cardHolder, "bankCode", bankCode, "bankName", bankName,
				"cardNumber", cardNumber), handler);
	}

	/** Binds a card for withdrawals. */
	public void bindWithdrawBankCard(String cardHolder, String bankCode, String bankName, String cardNumber,
			ApiResponseHandler handler) {
		post("bindWithdrawBankCard", params("cardHolder", cardHolder, "bankCode", bankCode, "bankName", bankName,
				"cardNumber", cardNumber), handler);
	}

	/** Binds a card with the SMS code of its bank phone. */
	public void bindCard(SingBindCardResquest request, ApiResponseHandler handler) {
		post("singleBindQuickPayBank", params((Object) request), handler);
	}

	public void sendQuickPaySms(SendQuickPaySMSRequest request, ApiResponseHandler handler) {
		post("sendQuickPaySMS", params((Object) request), handler);
	}

	public void getHistoryBankCards(ApiResponseHandler handler) {
		post("getHistoryBankCards", params(), handler);
	}

	public void getHistoryContacts(ApiResponseHandler handler) {
		post("getHistoryContacts", params(), handler);
	}

	// ---- products ----

	/** One page of the products of a home tab. */
	public void getBidList(int page, int pageSize, int categoryId, ApiResponseHandler handler) {
		post("listByCategory", params("curPage", page, "pageSize", pageSize, "categoryId", categoryId,
				"tabIndex", 0), handler);
	}

	/** One page of the products in the given states (BidStatusType codes, comma-separated). */
	public void getBidList(String bidStatus, int page, int pageSize, ApiResponseHandler handler) {
		post("getBidList", params("bidStatus", bidStatus, "curPage", page, "pageSize", pageSize), handler);
	}

	public void getBidDetail(long bidId, ApiResponseHandler handler) {
		post("queryProduceDetail", params("bidId", bidId, "clientScreenWidth", 0), handler);
	}

	/** The user's investments in the given state. */
	public void getMyBidList(String bidStatus, int page, int pageSize, ApiResponseHandler handler) {
		post("investmentListInfo", params("bidStatus", bidStatus, "curPage", page, "pageSize", pageSize), handler);
	}

	/** Products of the given kinds ("1,2,3"). */
	public void getProducts(String types, ApiResponseHandler handler) {
		post("getProducts", params("types", types), handler);
	}

	// ---- fund ----

	public void queryOpenAccount(ApiResponseHandler handler) {
		post("queryOpenAccount", params(), handler);
	}

	public void openFundAccount(ApiResponseHandler handler) {
		post("openFundaccount", params(), handler);
	}

	/** The fund account: assets and the rates of the last days. */
	public void getFundInfo(int page, int days, ApiResponseHandler handler) {
		post("getFundInfo", params("curPage", page, "days", days), handler);
	}

	public void getFundInInfo(ApiResponseHandler handler) {
		post("getFundInInfo", params(), handler);
	}

	/** Fund bills of one kind (FundBillType code). */
	public void getFundBillList(String billType, int page, int pageSize, ApiResponseHandler handler) {
		post("fundQueryOrder", params("transType", billType, "curPage", page, "pageSize", pageSize), handler);
	}

	/** Fund profits of one kind (ProfitType value) over the last days. */
	public void getFundProfitList(String profitType, int page, int days, ApiResponseHandler handler) {
		post("fundQueryBenefit", params("benefitType", profitType, "curPage", page, "pageSize", days), handler);
	}

	/** Pays amount into the finance (fund) account. */
	public void hryCharge(double amount, ApiResponseHandler handler) {
		post("fundIn", params("amount", amount), handler);
	}

	public void fundOutToBalance(String amount, String password, ApiResponseHandler handler) {
		post("fundOutBalance", params("amount", amount, "password", password), handler);
	}

	public void withdrawToBankCard(String type, String amount, String bankcardId, String password,
			ApiResponseHandler handler) {
		post("fundOutBank", params("type", type, "amount", amount, "bankcardId", bankcardId, "password", password),
				handler);
	}

	/** The automatic transfer into the fund account ("balance setting"). */
	public void queryAutoInto(ApiResponseHandler handler) {
		post("getBalanceSetting", params(), handler);
	}

	/** Turns the automatic transfer on ("1", keeping amount) or off ("0"). */
	public void setAutoInto(String status, String amount, ApiResponseHandler handler) {
		Map<String, Object> p = params("balStatus", status);
		if (amount != null) {
			p.put("amount", amount);
		}
		post("updateBalanceSetting", p, handler);
	}

	// ---- payment ----

	public void kjtRecharge(String amount, ApiResponseHandler handler) {
		post("kjtRecharge", params("amount", amount), handler);
	}

	/** Asks for the SMS check of a payment of the given kind. */
	public void requestSmsVerify(String type, ApiResponseHandler handler) {
		post("requestSmsVerify", params("type", type), handler);
	}

	public void balancePay(SMSVerifyParamsModel params, ApiResponseHandler handler) {
		post("balancePay", params((Object) params), handler);
	}

	public void gatewayPay(SMSVerifyParamsModel params, ApiResponseHandler handler) {
		post("gatewayPay", params((Object) params), handler);
	}

	public void verifyQuickPayCode(SMSVerifyParamsModel params, ApiResponseHandler handler) {
		post("verifyQuickPayCode", params((Object) params), handler);
	}

	public void verifyGatewayCode(SMSVerifyParamsModel params, ApiResponseHandler handler) {
		post("verifyGatewayCode", params((Object) params), handler);
	}

	@SuppressWarnings("rawtypes")
	public void queryPayResult(Map params, ApiResponseHandler handler) {
		post("queryPayResult", copy(params), handler);
	}

	public void withdraw(String amount, String bankcardId, String smsCode, String withdrawType,
			ApiResponseHandler handler) {
		post("withdrawToCard", params("withdrawMoney", amount, "bankcardId", bankcardId, "smsCode", smsCode,
				"withdrawType", withdrawType), handler);
	}

	public void queryWithdrawResult(String requestId, ApiResponseHandler handler) {
		post("queryWithdrawResult", params("requestId", requestId), handler);
	}

	public void transferToAccount(String account, String remarks, String amount, String password,
			ApiResponseHandler handler) {
		post("transferToAccount", params("transferAccount", account, "transferRemarks", remarks,
				"transferAmount", amount, "password", password), handler);
	}

	public void transferToBankCard(String bankName, String amount, String cardNumber, String cardHolder,
			String password, String remarks, ApiResponseHandler handler) {
		post("transferToBankCard", params("bankName", bankName, "amount", amount, "cardNumber", cardNumber,
				"cardHolder", cardHolder, "password", password, "transferRemarks", remarks), handler);
	}

	/** The holder name of a payment account. */
	public void queryAccountName(String account, ApiResponseHandler handler) {
		post("queryAccountName", params("account", account), handler);
	}

	public void getPhoneNumberInfo(String phone, ApiResponseHandler handler) {
		post("getPhoneNumberInfo", params("mobile", phone), handler);
	}

	public void phoneRecharge(String phone, String denomination, ApiResponseHandler handler) {
		post("phoneRecharge", params("mobile", phone, "denomination", denomination), handler);
	}

	// ---- franchiser payments ----

	public void verifyFranchiser(String franchiserNumber, String idNumber, ApiResponseHandler handler) {
		post("verifyFranchiser", params("franchiserNumber", franchiserNumber, "idNumber", idNumber), handler);
	}

	public void rrsPay(RRSPayRequestModel request, ApiResponseHandler handler) {
		post("rrsPay", params((Object) request), handler);
	}

	public void getFranchiserTransactions(String type, int page, int pageSize, ApiResponseHandler handler) {
		post("getFranchiserTransactions", params("type", type, "curPage", page, "pageSize", pageSize), handler);
	}

	// ---- accelerator ----

	public void getAcceleratorStatus(ApiResponseHandler handler) {
		post("queryMyAccStatus", params(), handler);
	}

	public void getAcceleratorInfo(ApiResponseHandler handler) {
		post("queryCurrentAcceleration", params(), handler);
	}

	@SuppressWarnings("rawtypes")
	public void getAcceleratorDetail(Map params, ApiResponseHandler handler) {
		post("acclerationOrderDetails", copy(params), handler);
	}

	@SuppressWarnings("rawtypes")
	public void getAcceleratorList(Map params, ApiResponseHandler handler) {
		post("acceleratedUsr", copy(params), handler);
	}

	@SuppressWarnings("rawtypes")
	public void getAcceleratedTip(Map params, ApiResponseHandler handler) {
		post("acceleratedUsrTips", copy(params), handler);
	}

	public void getAccelerateActionInfo(ApiResponseHandler handler) {
		post("getAccelerateActionInfo", params(), handler);
	}

	public void openAccelerator(ApiResponseHandler handler) {
		post("openAcceleration", params(), handler);
	}

	/** Uses the chosen investments for the acceleration. */
	@SuppressWarnings("rawtypes")
	public void addAccelerate(Map params, ApiResponseHandler handler) {
		post("createAccelerationPlan", copy(params), handler);
	}

	@SuppressWarnings("rawtypes")
	public void getInvestForAcc(Map params, ApiResponseHandler handler) {
		post("queryInvestForAcc", copy(params), handler);
	}

	@SuppressWarnings("rawtypes")
	public void getInvestCareer(Map params, ApiResponseHandler handler) {
		post("queryMyInvestCareer", copy(params), handler);
	}

	public void getPromoterOrder(ApiResponseHandler handler) {
		post("queryPromoterAccOrder", params(), handler);
	}

	/** Speeds up a friend's (the promoter's) earnings with one of the user's orders. */
	public void helpFriendAccelerate(FriendProfitAccelerateItem item, String promoterHryId, String promoterName,
			ApiResponseHandler handler) {
		Map<String, Object> p = params("orderOwnerHryId", promoterHryId, "orderOwnerName", promoterName);
		if (item != null) {
			p.put("orderId", item.orderId);
			p.put("productId", item.productId);
			p.put("productName", item.productName);
			p.put("productExpiredTime", item.productExpiredTime);
			p.put("productRate", item.productRate);
			p.put("orderAmount", text(item.amount));
		}
		post("accelerateOrder", p, handler);
	}
}

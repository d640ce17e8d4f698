/*
 * Keeps the signed-in user's profile in static fields and mirrors part of it into the user entity
 * that HRDBManager stores. Each setter either changes memory only, or also reads the stored
 * entity, changes that one field and saves it back; the second kind persists only while an entity
 * exists. initUser fills every profile field except id from an account-info model, clearUser
 * resets them and then deletes the entity, and saveLogin stores a sign-in's auth and account in
 * preferences before loading its account info. Since all state is static, the shareManage instance
 * and the static methods see the same values.
 */
package com.galdarix.hairy.datacenter;

import com.framework.util.Preferences;
import com.framework.util.Util;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.LoginBodyModel;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.HRPreferencesHelper;

public class UserData {

	/**
	 * Created on the first shareManage call; it holds no state of its own, since every field is
	 * static.
	 */
	private static UserData instance;

	/**
	 * The instance form some screens use; it reads the same static fields.
	 */
	public static synchronized UserData shareManage() {
		// The method is synchronized, so two threads calling at once still get one instance.
		if (instance == null) {
			instance = new UserData();
		}
		return instance;
	}

	/**
	 * The signed-in account: the in-memory one, else the one kept in preferences at sign-in.
	 */
	public String getUserAccount() {
		// When the in-memory account is null or empty, as at start-up or after clearUser, this
		// falls back to the account saveLogin stored in preferences.
		if (account != null && account.length() > 0) {
			return account;
		}
		return HRPreferencesHelper.getInstance().getAccount();
	}

	/**
	 * The long fields start at 0, and clearUser sets them back to 0.
	 */
	private static long isNameauthorized;
	private static long memberStatus;
	private static long memberPaypasswdStatus;
	private static long grade;
	private static long bankCardCount;
	/**
	 * Start value of the string fields below, so their getters give an empty string, not null,
	 * until a setter runs; a setter can still store null taken from a model.
	 */
	private static final String DEFAULT = "";
	/**
	 * Boxed, so it is null until setId runs; neither initUser nor clearUser sets it, so it
	 * survives clearUser.
	 */
	private static Long id;
	private static String account=DEFAULT,nickName=DEFAULT,realName=DEFAULT,
			avatarUrl=DEFAULT,totalAsset=DEFAULT,balance=DEFAULT,financeAsset=DEFAULT,fundAsset=DEFAULT,
			recentExpiredLcj=DEFAULT,payAccount=DEFAULT,debt=DEFAULT,payment=DEFAULT,
			phone=DEFAULT,bindPhone=DEFAULT,email=DEFAULT,idNumber=DEFAULT;
	private static long isOpenTtj=0;
	private static double couponAmount = 0;// 实时优惠金额
	private static double willExpireCouponAmount = 0;// 即将过期优惠金额
	private static int realNameStatus = 0;// 实名认证状态
	private static String idCardExpireDate = "";// 身份证过期时间
	private static int verifyFailCount = 0;// 认证失败次数
	private static String verifyFailReason = "";// 认证失败原因
	private static String hasYmFundAcct = "";// 是否有基金账户
	private static String ymBankCardCnt = "";// 绑定银行卡数量
	private static String riskGrade = "";// 风险测评等级
	private static String marketVal = "";// 可用市值
	
	/**
	 * Getters like this return memory only and never read the stored entity, so in a new process
	 * they show start values until initUser runs.
	 */
	public static double getCouponAmount() {
		return couponAmount;
	}

	/**
	 * Each persisting setter works the same way: memory first, then a read-modify-write of the
	 * whole entity through HRDBManager. With no stored entity, as after clearUser, the value stays
	 * in memory only and is gone when the process ends.
	 */
	public static void setCouponAmount(double couponAmount) {
		UserData.couponAmount = couponAmount;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.couponAmount = couponAmount;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	public static double getWillExpireCouponAmount() {
		return willExpireCouponAmount;
	}

	public static void setWillExpireCouponAmount(double willExpireCouponAmount) {
		UserData.willExpireCouponAmount = willExpireCouponAmount;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.willExpireCouponAmount = willExpireCouponAmount;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	public static int getRealNameStatus() {
		return realNameStatus;
	}

	public static void setRealNameStatus(int realNameStatus) {
		UserData.realNameStatus = realNameStatus;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.realNameStatus = realNameStatus;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	public static String getIdCardExpireDate() {
		return idCardExpireDate;
	}

	public static void setIdCardExpireDate(String idCardExpireDate) {
		UserData.idCardExpireDate = idCardExpireDate;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.idCardExpireDate = idCardExpireDate;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	public static int getVerifyFailCount() {
		return verifyFailCount;
	}

	public static void setVerifyFailCount(int verifyFailCount) {
		UserData.verifyFailCount = verifyFailCount;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.verifyFailCount = verifyFailCount;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	public static String getVerifyFailReason() {
		return verifyFailReason;
	}

	public static void setVerifyFailReason(String verifyFailReason) {
		UserData.verifyFailReason = verifyFailReason;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.verifyFailReason = verifyFailReason;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	public static String getHasYmFundAcct() {
		return hasYmFundAcct;
	}

	public static void setHasYmFundAcct(String hasYmFundAcct) {
		UserData.hasYmFundAcct = hasYmFundAcct;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.hasYmFundAcct = hasYmFundAcct;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	public static String getYmBankCardCnt() {
		return ymBankCardCnt;
	}

	public static void setYmBankCardCnt(String ymBankCardCnt) {
		UserData.ymBankCardCnt = ymBankCardCnt;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.ymBankCardCnt = ymBankCardCnt;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	public static String getRiskGrade() {
		return riskGrade;
	}

	public static void setRiskGrade(String riskGrade) {
		UserData.riskGrade = riskGrade;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.riskGrade = riskGrade;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	public static String getMarketVal() {
		return marketVal;
	}

	public static void setMarketVal(String marketVal) {
		UserData.marketVal = marketVal;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.marketVal = marketVal;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	/**
	 * @return the id
	 */
	public static Long getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public static void setId(Long id) {
		UserData.id = id;
	}
	/**
	 * @return the account
	 */
	public static String getAccount() {
		return account;
	}
	/**
	 * @param account the account to set
	 */
	public static void setAccount(String account) {
		// Also written into the stored entity; getUserAccount reads this in-memory value first.
		UserData.account = account;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.account = account;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	/**
	 * @return the nickName
	 */
	public static String getNickName() {
		return nickName;
	}
	/**
	 * @param nickName the nickName to set
	 */
	public static void setNickName(String nickName) {
		// Changes memory only; the stored entity keeps whatever nick name it was last saved with,
		// for example the one saveLogin stored.
		UserData.nickName = nickName;
	}
	/**
	 * @return the realName
	 */
	public static String getRealName() {
		return realName;
	}
	/**
	 * @param realName the realName to set
	 */
	public static void setRealName(String realName) {
		UserData.realName = realName;
	}
	/**
	 * @return the avatarUrl
	 */
	public static String getAvatarUrl() {
		return avatarUrl;
	}
	/**
	 * @param avatarUrl the avatarUrl to set
	 */
	public static void setAvatarUrl(String avatarUrl) {
		UserData.avatarUrl = avatarUrl;
	}
	/**
	 * @return the totalAsset
	 */
	public static String getTotalAsset() {
		return totalAsset;
	}
	/**
	 * @param totalAsset the totalAsset to set
	 */
	public static void setTotalAsset(String totalAsset) {
		UserData.totalAsset = totalAsset;
	}
	/**
	 * @return the balance
	 */
	public static String getBalance() {
		return balance;
	}
	/**
	 * @param balance the balance to set
	 */
	public static void setBalance(String balance) {
		// Balance is persisted, while totalAsset, financeAsset and fundAsset change memory only,
		// so balance is the only one of these the stored entity follows between sign-ins.
		UserData.balance = balance;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.balance = balance;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	/**
	 * @return the financeAsset
	 */
	public static String getFinanceAsset() {
		return financeAsset;
	}
	/**
	 * @param financeAsset the financeAsset to set
	 */
	public static void setFinanceAsset(String financeAsset) {
		UserData.financeAsset = financeAsset;
	}
	/**
	 * @return the fundAsset
	 */
	public static String getFundAsset() {
		return fundAsset;
	}
	/**
	 * @param fundAsset the fundAsset to set
	 */
	public static void setFundAsset(String fundAsset) {
		UserData.fundAsset = fundAsset;
	}
	/**
	 * @return the isOpenTtj
	 */
	public static long getIsOpenTtj() {
		return isOpenTtj;
	}
	/**
	 * @param isOpenTtj the isOpenTtj to set
	 */
	public static void setIsOpenTtj(long isOpenTtj) {
		UserData.isOpenTtj = isOpenTtj;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.isOpenTtj = isOpenTtj;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	/**
	 * @return the recentExpiredLcj
	 */
	public static String getRecentExpiredLcj() {
		return recentExpiredLcj;
	}
	/**
	 * @param recentExpiredLcj the recentExpiredLcj to set
	 */
	public static void setRecentExpiredLcj(String recentExpiredLcj) {
		UserData.recentExpiredLcj = recentExpiredLcj;
	}
	/**
	 * @return the payAccount
	 */
	public static String getPayAccount() {
		return payAccount;
	}
	/**
	 * @param payAccount the payAccount to set
	 */
	public static void setPayAccount(String payAccount) {
		UserData.payAccount = payAccount;
	}
	/**
	 * @return the debt
	 */
	public static String getDebt() {
		return debt;
	}
	/**
	 * @param debt the debt to set
	 */
	public static void setDebt(String debt) {
		UserData.debt = debt;
	}
	/**
	 * @return the payment
	 */
	public static String getPayment() {
		return payment;
	}
	/**
	 * @param payment the payment to set
	 */
	public static void setPayment(String payment) {
		UserData.payment = payment;
	}
	/**
	 * @return the isNameauthorized
	 */
	public static long getIsNameauthorized() {
		return isNameauthorized;
	}
	/**
	 * @param isNameauthorized the isNameauthorized to set
	 */
	public static void setIsNameauthorized(long isNameauthorized) {
		// isNameauthorized is persisted, while memberStatus, memberPaypasswdStatus and grade just
		// below change memory only.
		UserData.isNameauthorized = isNameauthorized;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.isNameauthorized = isNameauthorized;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	/**
	 * @return the memberStatus
	 */
	public static long getMemberStatus() {
		return memberStatus;
	}
	/**
	 * @param memberStatus the memberStatus to set
	 */
	public static void setMemberStatus(long memberStatus) {
		UserData.memberStatus = memberStatus;
	}
	/**
	 * @return the memberPaypasswdStatus
	 */
	public static long getMemberPaypasswdStatus() {
		return memberPaypasswdStatus;
	}
	/**
	 * @param memberPaypasswdStatus the memberPaypasswdStatus to set
	 */
	public static void setMemberPaypasswdStatus(long memberPaypasswdStatus) {
		UserData.memberPaypasswdStatus = memberPaypasswdStatus;
	}
	/**
	 * @return the grade
	 */
	public static long getGrade() {
		return grade;
	}
	/**
	 * @param grade the grade to set
	 */
	public static void setGrade(long grade) {
		UserData.grade = grade;
	}
	/**
	 * @return the bankCardCount
	 */
	public static long getBankCardCount() {
		return bankCardCount;
	}
	/**
	 * @param bankCardCount the bankCardCount to set
	 */
	private static void setBankCardCount(long bankCardCount) {
		UserData.bankCardCount = bankCardCount;
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			entity.bankCardCount = bankCardCount;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	
	
	/**
	 * Adjusts by a delta instead of setting a value: the stored entity's count plus number becomes
	 * both the stored count and the in-memory count, so 2 with number -1 gives 1. Without a stored
	 * entity nothing changes at all, not even the in-memory count.
	 */
	public static void setBankCardCount(long bankCardCount,int number) {
		GetAccountInfoBodyModel entity = HRDBManager.shareManager().getUserEntity();
		if(null!=entity){
			// Starts from the stored count, not the in-memory one, so the two agree again after
			// this call.
			entity.bankCardCount=entity.bankCardCount+number;
			UserData.bankCardCount = entity.bankCardCount;
			HRDBManager.shareManager().saveUserEntity(entity);
		}
	}
	
	/**
	 * @return the phone
	 */
	public static String getPhone() {
		return phone;
	}
	/**
	 * @param phone the phone to set
	 */
	public static void setPhone(String phone) {
		UserData.phone = phone;
	}
	/**
	 * @return the bindPhone
	 */
	public static String getBindPhone() {
		return bindPhone;
	}
	/**
	 * @param bindPhone the bindPhone to set
	 */
	public static void setBindPhone(String bindPhone) {
		UserData.bindPhone = bindPhone;
	}
	/**
	 * @return the email
	 */
	public static String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	public static void setEmail(String email) {
		UserData.email = email;
	}
	/**
	 * @return the idNumber
	 */
	public static String getIdNumber() {
		return idNumber;
	}
	/**
	 * @param idNumber the idNumber to set
	 */
	public static void setIdNumber(String idNumber) {
		UserData.idNumber = idNumber;
	}
	/**
	 * Resets every profile field except id; most strings become empty and numbers 0, but balance,
	 * ymBankCardCnt and marketVal become "0", and hasYmFundAcct and riskGrade become "1".
	 */
	public static void clearUser(){
		setAccount("");
		setAvatarUrl("");
		setBalance("0");
		// Resolves to the private single-argument overload, because the int literal widens to
		// long; the delta overload needs two arguments.
		setBankCardCount(0);
		setBindPhone("");
		setDebt("");
		setEmail("");
		setFinanceAsset("");
		setFundAsset("");
		setGrade(0);
		setIdNumber("");
		setIsNameauthorized(0);
		setIsOpenTtj(0);
		setMemberPaypasswdStatus(0);
		setMemberStatus(0);
		setNickName("");
		setPayAccount("");
		setPayment("");
		setPhone("");
		setRealName("");
		setRecentExpiredLcj("");
		setTotalAsset("");
		setCouponAmount(0);
		setWillExpireCouponAmount(0);
		setRealNameStatus(0);
		setIdCardExpireDate("");
		setVerifyFailCount(0);
		setVerifyFailReason("");
		setHasYmFundAcct("1");
		setYmBankCardCnt("0");
		setRiskGrade("1");
		setMarketVal("0");
		// Runs last: the persisting setters above first write their reset values into the stored
		// entity, which this call then deletes, so persisting setters called afterwards have no
		// entity to update.
		HRDBManager.shareManager().deleteUserEntity();
	}
	
	/**
	 * Copies every profile field except id from the model through the setters; a null model
	 * changes nothing.
	 */
	public static void initUser(GetAccountInfoBodyModel userInfoModel){
		if(userInfoModel != null){
			// One try covers all the setters: if one throws, the fields before it keep the new
			// values, the fields after it keep the old ones, and the error is only printed.
			try {
				// Fifteen of these calls also read and save the stored entity, each one
				// separately.
				UserData.setAccount(userInfoModel.account);
				UserData.setAvatarUrl(userInfoModel.avatarUrl);
				UserData.setBalance(userInfoModel.balance);
				UserData.setBankCardCount(userInfoModel.bankCardCount);
				UserData.setBindPhone(userInfoModel.bindPhone);
				UserData.setDebt(userInfoModel.debt);
				UserData.setEmail(userInfoModel.email);
				UserData.setFinanceAsset(userInfoModel.financeAsset);
				UserData.setFundAsset(userInfoModel.fundAsset);
				UserData.setGrade(userInfoModel.grade);
				UserData.setIdNumber(userInfoModel.idNumber);
				UserData.setIsNameauthorized(userInfoModel.isNameauthorized);
				UserData.setIsOpenTtj(userInfoModel.isOpenTtj);
				UserData.setMemberPaypasswdStatus(userInfoModel.memberPaypasswdStatus);
				UserData.setMemberStatus(userInfoModel.memberStatus);
				UserData.setNickName(userInfoModel.nickName);
				UserData.setPayAccount(userInfoModel.payAccount);
				UserData.setPayment(userInfoModel.payment);
				UserData.setPhone(userInfoModel.phone);
				UserData.setRealName(userInfoModel.realName);
				UserData.setRecentExpiredLcj(userInfoModel.recentExpiredLcj);
				UserData.setTotalAsset(userInfoModel.totalAsset);
				
				// These ten fields are set in reverse order of their declaration; the order does
				// not change the result, since each setter writes only its own field.
				UserData.setMarketVal(userInfoModel.marketVal);
				UserData.setRiskGrade(userInfoModel.riskGrade);
				UserData.setYmBankCardCnt(userInfoModel.ymBankCardCnt);
				UserData.setHasYmFundAcct(userInfoModel.hasYmFundAcct);
				UserData.setVerifyFailReason(userInfoModel.verifyFailReason);
				UserData.setVerifyFailCount(userInfoModel.verifyFailCount);
				UserData.setIdCardExpireDate(userInfoModel.idCardExpireDate);
				UserData.setRealNameStatus(userInfoModel.realNameStatus);
				UserData.setWillExpireCouponAmount(userInfoModel.willExpireCouponAmount);
				UserData.setCouponAmount(userInfoModel.couponAmount);
			} catch (Exception e) {
				// The exception is printed and swallowed, so callers such as saveLogin carry on as
				// if every field were set.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps a successful sign-in: the auth (sent in the X-KJT-Auth header from now on), the
	 * account name, the account info (database and memory, and as JSON under
	 * Preferences.LOGIN_USER for the React Native pages) and the whole reply.
	 */
	public static void saveLogin(String account, LoginBodyModel body, String replyJson) {
		// A pending temporary auth from an unfinished registration must not shadow the new one.
		HRDefines.tempUserAuth = null;
		// The auth and the account are stored before the account info, so they are kept even when
		// accountInfo is null.
		HRPreferencesHelper.getInstance().saveUserAuth(body.auth);
		HRPreferencesHelper.getInstance().setAccount(account);
		// With no account info in the reply, the database entity, the in-memory profile and
		// LOGIN_USER stay as they were.
		if (body.accountInfo != null) {
			// Saving the entity first gives the persisting setters in initUser an entity to
			// update, so their values reach the database too.
			HRDBManager.shareManager().saveUserEntity(body.accountInfo);
			initUser(body.accountInfo);
			// A failed JSON conversion is only printed; the sign-in still counts and the flags
			// below are still set.
			try {
				HRPreferencesHelper.getInstance().putString(Preferences.LOGIN_USER,
						Util.ObjectToJson(body.accountInfo));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Set last, after storage, so code reading these flags finds the auth and the profile
		// already in place.
		HRApplication.isCurrentLogin = true;
		HRApplication.loginResponseJson = replyJson;
	}
}

package com.galdarix.hairy.model.db;

import java.io.Serializable;

/**
 * The signed-in user as the B screens keep it (one row of T_User, see HRUserEntityDao): login
 * token, names and phone numbers. The card screens read the card holder's name from it.
 */
public class BankCardRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String realName;
	private String nickName;
	private String phone;
	private String bindPhone;
	private String email;
	private String auth;
	private Integer memberStatus;
	private Integer memberPayPasswordStatus;
	private Boolean isNameAuthorized;
	private String address;
	private String postCode;
	private String birthday;
	private Integer grade;
	private Long expirationMinutes;
	private Long loginLocalTime;
	private Integer source;
	/** The name the user signs in with (phone number, e-mail or chosen login name). */
	private String userName;

	public BankCardRecord() {
	}

	public BankCardRecord(Long id) {
		this.id = id;
	}

	public BankCardRecord(Long id, String realName, String nickName, String phone, String bindPhone,
			String email, String auth, Integer memberStatus, Integer memberPayPasswordStatus,
			Boolean isNameAuthorized, String address, String postCode, String birthday,
			Integer grade, Long expirationMinutes, Long loginLocalTime, Integer source) {
		this.id = id;
		this.realName = realName;
		this.nickName = nickName;
		this.phone = phone;
		this.bindPhone = bindPhone;
		this.email = email;
		this.auth = auth;
		this.memberStatus = memberStatus;
		this.memberPayPasswordStatus = memberPayPasswordStatus;
		this.isNameAuthorized = isNameAuthorized;
		this.address = address;
		this.postCode = postCode;
		this.birthday = birthday;
		this.grade = grade;
		this.expirationMinutes = expirationMinutes;
		this.loginLocalTime = loginLocalTime;
		this.source = source;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public Integer getMemberStatus() {
		return memberStatus;
	}

	public void setMemberStatus(Integer memberStatus) {
		this.memberStatus = memberStatus;
	}

	public Integer getMemberPayPasswordStatus() {
		return memberPayPasswordStatus;
	}

	public void setMemberPayPasswordStatus(Integer memberPayPasswordStatus) {
		this.memberPayPasswordStatus = memberPayPasswordStatus;
	}

	public Boolean getIsNameAuthorized() {
		return isNameAuthorized;
	}

	public void setIsNameAuthorized(Boolean isNameAuthorized) {
		this.isNameAuthorized = isNameAuthorized;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public Long getExpirationMinutes() {
		return expirationMinutes;
	}

	public void setExpirationMinutes(Long expirationMinutes) {
		this.expirationMinutes = expirationMinutes;
	}

	public Long getLoginLocalTime() {
		return loginLocalTime;
	}

	public void setLoginLocalTime(Long loginLocalTime) {
		this.loginLocalTime = loginLocalTime;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	// ---- the names the screens read ----

	/** The login token. */
	public String getToken() {
		return auth;
	}

	/** The holder of the user's bank cards: the real name. */
	public String getHolderName() {
		return realName;
	}

	/** The account's display name: the real name, else the login name. */
	public String getAccountName() {
		return realName != null && realName.length() > 0 ? realName : userName;
	}

	/** The phone number bound to the account, else the registration phone. */
	public String getMobile() {
		return bindPhone != null && bindPhone.length() > 0 ? bindPhone : phone;
	}

	public String getPhoneNumber() {
		return getMobile();
	}

	/** The user's id as text, null before the server gave one. */
	public String getUserId() {
		return id == null ? null : String.valueOf(id);
	}
}

/*
 * Account status record mapped by ORMLite to table T_AccountStatus and also Serializable, so one
 * object can be stored in a local table or passed as data. Each annotated public field maps to its
 * named column. The private id is the table key.
 */
package com.galdarix.hairy.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "T_AccountStatus")
public class AccountStatusBodyModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * ORMLite assigns this key when a row is created. It is a Long, so it stays null on an
	 * instance that has not been stored.
	 */
	@DatabaseField(generatedId=true, columnName = "_id")
	private Long id;
	
	//余额（单位分）
	@DatabaseField(columnName = "lcjAmount")
	public Long lcjAmount;
	
	//海融易ID
	@DatabaseField(columnName = "phone")
	public String phone;
	//是否实名认证请 1是 0否
	@DatabaseField(columnName = "realNameStatus")
	public int realNameStatus;
	
	//R_doc不为空表示已签约
	@DatabaseField(columnName = "isOpenTtj")
	public long isOpenTtj;
	
	//风险测评分数
	@DatabaseField(columnName = "riskGrade")
	public String riskGrade;
	
	//风险承受等级： C1AC2J
	@DatabaseField(columnName = "marketVal")
	public String marketVal;
	
	//身份证有效期
	@DatabaseField(columnName = "idCardExpireDate")
	public String idCardExpireDate;
	
	/**
	 * Stored as a long, like isOpenTtj and memberPaypasswdStatus. isPhoneBound and hasYmFundAcct
	 * keep their 0 and 1 values as strings, so compare those as text.
	 */
	@DatabaseField(columnName = "isNameauthorized")
	public long isNameauthorized;
	
	//是否设置支付密码请 1是 0否
	@DatabaseField(columnName = "memberPaypasswdStatus")
	public long memberPaypasswdStatus;
	// 手机是否绑定：0未绑定; 1已绑定
	@DatabaseField(columnName = "isPhoneBound")
	public String isPhoneBound;
	// 是否开通账户:0未开通; 1已开通
	@DatabaseField(columnName = "hasYmFundAcct")
	public String hasYmFundAcct;
	// 绑定的银行卡个数
	@DatabaseField(columnName = "ymBankCardCnt")
	public String ymBankCardCnt;

	/**
	 * verifyFailReason is text, and verifyFailCount below is a primitive int, so the count reads 0
	 * when it has not been set.
	 */
	@DatabaseField(columnName = "verifyFailReason")
	public String verifyFailReason;

	@DatabaseField(columnName = "verifyFailCount")
	public int verifyFailCount;
}

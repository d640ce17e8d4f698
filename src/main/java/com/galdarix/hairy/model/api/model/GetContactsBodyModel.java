/*
 * Holds one contact record that joins person fields with bank account fields, such as card type,
 * bank code, branch and account number.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetContactsBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String contactId = "";
	public String memberId = "";
	public String name = "";
	public String mobile = "";
	public String contactType = "";
	public String contactMemberId = "";
	public String contactIdentity = "";
	public long cardType = 0;
	public long cardAttribute = 0;
	public String bankName = "";
	public String pinyin = "";
	public String bankCode = "";
	public String province = "";
	public String city = "";
	public String bankBranch = "";
	public String accountName = "";
	public String accountNo = "";
	/**
	 * Kept as its own string beside accountNo; nothing in this class derives one from the other.
	 */
	public String accountNoSummary = "";
	public String memo = "";
	public String extention = "";
	public long status = 0;

}

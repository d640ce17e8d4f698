/*
 * Describes one bank branch. Every string field starts empty rather than null, so readers can use
 * them without null checks, and branchId defaults to 0.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BankBranchesBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public long branchId;
	public String branchNo = "";
	public String branchName = "";
	public String branchShortName = "";
	public String bankCode = "";
	public String provName = "";
	public String cityName = "";
}

/*
 * Says whether branch details are needed and carries the branch name, code, province and city. It
 * also holds the remaining limit and count, and a flag for showing the per-transaction branch
 * limit. needBankbranch is a real boolean that defaults to false, while showBranchLowLimit is a
 * string.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class NeedBankBranchBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	* 是否需要支行信息
	*/	
	public boolean needBankbranch;
	/**
	* 分行名字
	*/	
	public String branchBankName;
	/**
	* 分行代码
	*/	
	public String branchNo;
	/**
	* 分行所在省
	*/	
	public String province;
	/**
	* 分行所在城市
	*/	
	public String city;
	/**
	*  剩余支出额度
	*/	
	public String leftLimit;
	/**
	*  剩余支出笔数
	*/	
	public String leftCount;
	/**
	*  是否显示单笔支行限额
	*/	
	public String showBranchLowLimit;
}

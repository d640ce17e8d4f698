/*
 * Purchase details kept as strings, except lcqAmout, an int. No serialVersionUID is declared, so
 * the JVM derives one.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BuyBodyModel implements Serializable{
	public String bidId;
	public String bidTitle;
	public String annualizedRate;
	public String investAmount;
	public String investPeriod;
	public String ljcAmount;
	public String ssoToken;
	public int lcqAmout;
	public String voucherNo;
}

/*
 * A card lookup result; the two isBind fields are strings, not booleans, so they must be compared
 * as text.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class CardBinBodyModel  implements Serializable{
	public String cardBunber;
	public String bankName;
	public String bankCode;
	public String cardType;
	public String isBindQuickPay;
	public String isBindCash;
}

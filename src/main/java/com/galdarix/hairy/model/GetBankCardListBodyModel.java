/*
 * Describes one bound bank card with string fields that default to empty. It defines value
 * equality over nine of those fields so that cards can be compared or deduplicated in collections.
 */
package com.galdarix.hairy.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

public class GetBankCardListBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String bankCode = "";
  public String bankName = "";
  public String bankPhone = "";
  public String bankcardId = "";
  public String bindTime = "";
  public String bindType = "";
  public String cardNo = "";
  public String cardType = "";
  public String isOpenQpay = "";
  public String isSupportQpay = "";
  public String plaintext = "";

  // bindType and bindTime are not part of the comparison
  @Override
  public boolean equals(Object object)
  {
    // Null or any other type fails the instanceof test and falls through to false.
    if ((object instanceof GetBankCardListBodyModel))
    {
      GetBankCardListBodyModel other = (GetBankCardListBodyModel)object;
      // TextUtils.equals treats two nulls as equal, so a field that is null on both sides still
      // matches.
      if ((TextUtils.equals(other.bankCode, this.bankCode)) && (TextUtils.equals(other.bankName, this.bankName)) && (TextUtils.equals(other.cardNo, this.cardNo)) && (TextUtils.equals(other.cardType, this.cardType)) && (TextUtils.equals(other.bankcardId, this.bankcardId)) && (TextUtils.equals(other.bankPhone, this.bankPhone)) && (TextUtils.equals(other.isOpenQpay, this.isOpenQpay)) && (TextUtils.equals(other.isSupportQpay, this.isSupportQpay)) && (TextUtils.equals(other.plaintext, this.plaintext)))
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Hashes the same nine fields that equals compares, so equal cards get equal hash codes;
    // Arrays.hashCode accepts null elements.
    return Arrays.hashCode(new Object[] { this.bankCode, this.bankName, this.cardNo, this.cardType, this.bankcardId, this.bankPhone, this.isOpenQpay, this.isSupportQpay, this.plaintext });
  }
}

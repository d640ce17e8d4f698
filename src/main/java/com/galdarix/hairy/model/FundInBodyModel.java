/*
 * Carries an ssoToken and a voucherNo as plain strings, both null by default.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FundInBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String ssoToken;
  public String voucherNo;
}

/*
 * Account status fields; the four flags are longs, and phone starts as an empty string rather than
 * null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class AccountStatusBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String phone = "";
    public long isPhoneBound;
    public long memberPaypasswdStatus;
    public long hryRealNameStatus;
    public long isNameauthorized;
}

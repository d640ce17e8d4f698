/*
 * A balance check body that itself extends BaseResponseModel, so it carries its own status and
 * message besides the three balance strings.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class BalanceCheckBodyModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 理财宝可用余额
     */
    public String financialAccountBalance = "";
    /**
     * 理财金可用余额
     */
    public String licaijinBalance = "";
    /**
     * 是否有理财宝账户
     */
    public String hasFundAccount = "";
}

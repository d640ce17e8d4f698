/*
 * Redemption limits for a holding: the minimum redeem, minimum hold and available shares, as
 * strings that stay null when unset.
 */
package com.galdarix.hairy.model.fund;

import java.io.Serializable;

public class RedeemInfoBodyModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 最低赎回份额（全部赎回时，表示赎回的下限）
     */
    public String minRedeemShare;

    /**
     * 最低持有份额
     */
    public String minHoldShare;

    /**
     * 可用份额
     */
    public String availableShare;
}

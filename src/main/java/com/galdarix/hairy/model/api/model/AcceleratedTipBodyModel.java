/*
 * Tip body holding a rate, an action type and an expiry date; both text fields start as empty
 * strings.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class AcceleratedTipBodyModel implements Serializable {

    // 调额行为收益率
    public double accelerateRate;
    // 调额行为动作类型
    public String actionType = "";
    // 过期时间
    public String expiredDate = "";

}

/*
 * Holds a single free count as a string that starts null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class FreeCostBodyModel implements Serializable {

    private static final long serialVersionUID = 5653515803278277480L;

    /**
     * 随身包免费次数
     */
    public String freeMoney;
}

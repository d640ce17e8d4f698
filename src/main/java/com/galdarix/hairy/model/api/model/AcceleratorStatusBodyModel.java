package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class AcceleratorStatusBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both strings start null and currentActivityId starts at 0.
     */
    public String todaySpeed;
    public String status;
    public int currentActivityId;
}

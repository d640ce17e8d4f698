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
    /** Days of the accelerator card of the user ("14"). */
    public String diBalance;
    /** State of the accelerator card (3: granted, to be shown on the "mine" tab). */
    public int authCardFlag;
    /** Picture of the accelerator card. */
    public String authCardTelegraphic;
}

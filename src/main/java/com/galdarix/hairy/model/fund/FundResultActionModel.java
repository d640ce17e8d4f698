/*
 * One step of a trade result: the action, its time, its status and an extra string.
 */
package com.galdarix.hairy.model.fund;

import java.io.Serializable;

public class FundResultActionModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String action = "";
    public String actionTime = "";
    public String status = "";
    public String extention = "";
}

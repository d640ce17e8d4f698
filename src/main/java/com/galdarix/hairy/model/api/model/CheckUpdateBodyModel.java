/*
 * Update check data; forceUpdate and hasNewVersion are longs, newVersion is a double, and the text
 * fields start empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class CheckUpdateBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String note = "";
    public long forceUpdate;
    public double newVersion;
    public long hasNewVersion;
    public String resource = "";
}

/*
 * Banner entry with title, description, image and target strings, empty by default. The numeric
 * type and sort fields default to 0.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class TopBanner implements Serializable {
    private static final long serialVersionUID = 1L;
    public String title = "";
    public String description = "";
    public String image = "";
    public String target = "";
    public long type;
    public long sort;
}

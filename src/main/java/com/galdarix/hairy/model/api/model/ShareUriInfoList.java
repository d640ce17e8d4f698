/*
 * Share entry with promotion source, uri, title and content strings, each empty by default.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class ShareUriInfoList implements Serializable {
    private static final long serialVersionUID = 1L;
    public String promotionSource = "";
    public String uri = "";
    public String title = "";
    public String content = "";
}

/*
 * Share content for acceleration: a title, text content and an H5 page URL.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccelerateShareInfoResponseBody implements Serializable {

	public String title;
	public String content;
	public String h5Url;

}

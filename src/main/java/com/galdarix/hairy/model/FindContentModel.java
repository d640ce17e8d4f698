/*
 * Content card fields: cover image, title, text and publisher, all strings left null by default.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FindContentModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public String coverImage;
	public String title;
	public String text;
	public String publisher;
	

}

/*
 * One find entry with int id, type and state, plus effective and expiry times kept as strings.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FindModel implements Serializable{
	public int id;
	public int type;
	public String content;
	public String targetUrl;
	public int state;
	public String effectiveTime;
    public String expiredTime;
}

/*
 * Holds the unread, read and total message counts as ints, each of which is zero when not set.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class MessageCountBodyModel implements Serializable {

	/**
	* 未读消息条数
	*/	
	public int unreadCount;
	/**
	* 已读消息条数
	*/	
	public int hasReadCount;
	/**
	* 总消息条数
	*/	
	public int totalCount;
}

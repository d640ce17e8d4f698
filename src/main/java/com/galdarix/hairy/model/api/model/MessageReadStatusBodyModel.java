/*
 * Holds total, unread and read message counts as ints, each zero until set.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class MessageReadStatusBodyModel extends BaseResponseModel implements Serializable{

	private static final long serialVersionUID = 2862399124901087566L;
	
	public int totalCount;
	public int unreadCount;
	public int hasReadCount;
}

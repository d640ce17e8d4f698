/*
 * Wraps the message read status counts as the body over BaseResponseModel, created at
 * construction.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class MessageReadStatusResponseModel extends BaseResponseModel implements Serializable{

	private static final long serialVersionUID = 2862399124901087566L;
	
	public MessageReadStatusBodyModel body = new MessageReadStatusBodyModel();

}

/*
 * Holds a page of messages in a nested MessageModel body: a totalCount beside a resultList of
 * MessageBodyModel entries, zero and empty to begin with.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageReponseModel extends BaseResponseModel implements Serializable {

	private static final long serialVersionUID = -6658318306176217022L;
	public MessageModel body = new MessageModel();

	/**
	 * Inner class, so each MessageModel instance is tied to an enclosing response instance.
	 */
	public class MessageModel implements Serializable {
		private static final long serialVersionUID = -2814433169472705451L;
		public int totalCount = 0;
		public List<MessageBodyModel> resultList = new ArrayList<MessageBodyModel>();
	}

}

/*
 * Holds one message with its id, text, send time and read status, plus an extra object carrying
 * icon and target URLs.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class MessageBodyModel implements Serializable {

	private static final long serialVersionUID = -8645678505479568403L;

	public int messageId;
	public String title = "";
	public String content = "";
	public String sendTime = "";
	public int readStatus;
	public MessageExtra extra = new MessageExtra();

	/**
	 * Declared as an inner class, so each MessageExtra instance is bound to an enclosing
	 * MessageBodyModel instance.
	 */
	public class MessageExtra implements Serializable {

		private static final long serialVersionUID = -8998690113658109064L;
		public String iconUrl = "";
		public String targetUrl = "";
	}

}

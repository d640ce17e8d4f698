/*
 * One message: id, title, content, extra data, read flag and send time. Each field has a default,
 * so an unfilled message has empty text, is unread (0) and has a non-null extra object.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class MessageResult extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;
	public String messageId = "";// 消息id
	public String title = "";// 消息标题
	public String content = "";// 消息内容
	public ExtraBean extra = new ExtraBean();// 消息额外信息
	public int readStatus = 0;// 消息是否已读(0:未读;1:已读)
	public String sendTime = "";// 消息发送时间

}

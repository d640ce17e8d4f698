/*
 * One page of messages as MessageResult items, with totalCount kept apart from the size of
 * resultList.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

public class MessageBean extends BaseResponseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public int totalCount;// 消息总条数

	public List<MessageResult> resultList;
}

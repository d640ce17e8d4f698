/*
 * Response wrapper carrying a MessageCountBodyModel as its body, which is null until set.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class MessageCountResponseModel extends BaseResponseModel implements Serializable {

	public MessageCountBodyModel body;

	
}

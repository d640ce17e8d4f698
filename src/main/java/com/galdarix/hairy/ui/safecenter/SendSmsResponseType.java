/*
 * Gives JsonUtil.fromJson the BaseResponseModel generic type for send-code replies, keeping the
 * listener that asked.
 */
package com.galdarix.hairy.ui.safecenter;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class SendSmsResponseType extends TypeReference<BaseResponseModel> {
	SendSmsListener listener;

	SendSmsResponseType(SendSmsListener listener) {
		this.listener = listener;
	}

}

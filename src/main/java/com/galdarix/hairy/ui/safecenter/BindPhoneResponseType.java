/*
 * Gives JsonUtil.fromJson the BaseResponseModel generic type for bind-phone replies, keeping the
 * listener that asked.
 */
package com.galdarix.hairy.ui.safecenter;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class BindPhoneResponseType extends TypeReference<BaseResponseModel> {
	BindPhoneListener listener;

	BindPhoneResponseType(BindPhoneListener listener) {
		this.listener = listener;
	}

}

/*
 * Jackson type token so JsonUtil.fromJson parses the bind-promotion reply into a
 * BaseResponseModel; its listener field is not read here.
 */
package com.galdarix.hairy.ui.login;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class PromotionResponseType extends TypeReference<BaseResponseModel> {
	PromotionCodeListener listener;
	PromotionResponseType(PromotionCodeListener listener) {
		 this.listener = listener;
	}
}

/*
 * Jackson type token so JsonUtil.fromJson parses the send-SMS reply into a BaseResponseModel; its
 * listener field is not read here.
 */
package com.galdarix.hairy.ui.login;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * 发送验证码接口
 * @ClassName: SmsResponseType
 */
class SmsResponseType extends TypeReference<BaseResponseModel> {
	SmsResultListener listener;
	SmsResponseType(SmsResultListener listener) {
		this.listener = listener;
	}
}

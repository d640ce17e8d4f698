/*
 * Jackson type token so JsonUtil.fromJson builds a RegisterResponseModel from the register reply,
 * whose body supplies the auth saved on success.
 */
package com.galdarix.hairy.ui.login;

import com.galdarix.hairy.model.RegisterResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * 注册接口返回实体
 * @ClassName: RegisterResponseType
 */
class RegisterResponseType extends TypeReference<RegisterResponseModel> {
	RegisterResultListener listener;
	RegisterResponseType(RegisterResultListener listener) {
		 this.listener = listener;
	}
}

/*
 * Jackson type token that tells JsonUtil.fromJson to build a LoginResponseModel from the login
 * reply; the listener it holds is not read here.
 */
package com.galdarix.hairy.ui.login;

import com.galdarix.hairy.model.LoginResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * 登陆接口返回实体
 * @ClassName: LoginResponseType
 */
class LoginResponseType extends TypeReference<LoginResponseModel> {
	LoginResultListener listener;
	LoginResponseType(LoginResultListener listener) {
		 this.listener = listener;
	}
}

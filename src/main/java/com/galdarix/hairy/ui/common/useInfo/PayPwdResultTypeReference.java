/*
 * Supplies the BaseResponseModel type to JsonUtil.fromJson, so NewSettingPayPwdActivity's
 * password-save reply is parsed into that model.
 */
package com.galdarix.hairy.ui.common.useInfo;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class PayPwdResultTypeReference extends TypeReference<BaseResponseModel> {

    NewSettingPayPwdActivity activity;
    PayPwdResultTypeReference(NewSettingPayPwdActivity activity) {
        this.activity = activity;
    }

}

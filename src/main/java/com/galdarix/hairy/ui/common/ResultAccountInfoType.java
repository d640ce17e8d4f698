/*
 * Jackson type token that lets JsonUtil.fromJson parse RealNameResultActivity's account-info reply
 * into GetAccountInfoResponseModel.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.model.GetAccountInfoResponseModel;

import org.codehaus.jackson.type.TypeReference;

class ResultAccountInfoType extends TypeReference<GetAccountInfoResponseModel> {
    ResultAccountInfoType() {
        super();
    }
}

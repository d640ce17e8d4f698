/*
 * Jackson type token that BindCardCallback uses to parse the bind reply.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class VerifyBindType extends TypeReference<BaseResponseModel> {
    VerifyBindType() {
        super();
    }
}

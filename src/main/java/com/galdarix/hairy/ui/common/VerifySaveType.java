/*
 * Jackson type token that SaveRealNameCallback uses to parse the save reply.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class VerifySaveType extends TypeReference<BaseResponseModel> {
    VerifySaveType() {
        super();
    }
}

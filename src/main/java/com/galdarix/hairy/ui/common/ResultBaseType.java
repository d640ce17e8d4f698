/*
 * Jackson type token for the plain status-and-message reply to a saved ID scan.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class ResultBaseType extends TypeReference<BaseResponseModel> {
    ResultBaseType() {
        super();
    }
}

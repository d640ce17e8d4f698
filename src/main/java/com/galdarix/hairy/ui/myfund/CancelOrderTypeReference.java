/*
 * Jackson type token for parsing the cancel reply as a BaseResponseModel in CancelOrderListener.
 */
package com.galdarix.hairy.ui.myfund;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * 撤单JsonTypeReference
 * 
 */
class CancelOrderTypeReference extends TypeReference<BaseResponseModel> {

    CancelOrderListener listener;

    CancelOrderTypeReference(CancelOrderListener listener) {
        this.listener = listener;
    }

}

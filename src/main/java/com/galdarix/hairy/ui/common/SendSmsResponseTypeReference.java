/*
 * Jackson type token that parses an SMS-send reply into BaseResponseModel; it keeps the listener
 * that created it.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class SendSmsResponseTypeReference extends TypeReference<BaseResponseModel> {
    SendSmsResultListener listener;
    SendSmsResponseTypeReference(SendSmsResultListener listener){
        this.listener = listener;
    }
}

/*
 * Supplies InLimitResponseModel as the type JsonUtil.fromJson parses into, by subclassing
 * Jackson's TypeReference. It holds its listener.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.model.InLimitResponseModel;

import org.codehaus.jackson.type.TypeReference;

class InLimitTypeRef extends TypeReference<InLimitResponseModel>{
    InLimitListener listener;

    InLimitTypeRef(InLimitListener listener) {
        this.listener = listener;
    }
}

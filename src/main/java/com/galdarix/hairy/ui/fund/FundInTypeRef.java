/*
 * Gives JsonUtil.fromJson FundInResponseModel as its target type by subclassing Jackson's
 * TypeReference, and keeps the creating listener.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.model.FundInResponseModel;

import org.codehaus.jackson.type.TypeReference;

class FundInTypeRef extends TypeReference<FundInResponseModel> {
    FundInListener listener;

    FundInTypeRef(FundInListener listener) {
        this.listener = listener;
    }
}

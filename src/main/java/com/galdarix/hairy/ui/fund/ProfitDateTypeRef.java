/*
 * Gives JsonUtil.fromJson ProfitDateResponseModel as its target type by subclassing Jackson's
 * TypeReference, and keeps the listener that built it.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.model.ProfitDateResponseModel;

import org.codehaus.jackson.type.TypeReference;

class ProfitDateTypeRef extends TypeReference<ProfitDateResponseModel> {
    ProfitDateListener listener;

    ProfitDateTypeRef(ProfitDateListener listener) {
        this.listener = listener;
    }

}

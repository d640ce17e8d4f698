/*
 * Jackson TypeReference that keeps AccelerateRecordOrderPageResponseModel as the parse target at
 * runtime; the listener field is only stored.
 */
package com.galdarix.hairy.ui.accelerator;

import com.galdarix.hairy.model.AccelerateRecordOrderPageResponseModel;

import org.codehaus.jackson.type.TypeReference;

class OrderPageTypeRef extends TypeReference<AccelerateRecordOrderPageResponseModel> {
    public OrderPageTypeRef(OrderPageListener listener) {
        this.listener = listener;
    }

    OrderPageListener listener;
}

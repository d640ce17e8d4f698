/*
 * Jackson TypeReference that keeps AccelerateRecordResponseModel as the parse target at runtime;
 * the listener stores only this.
 */
package com.galdarix.hairy.ui.accelerator;

import com.galdarix.hairy.model.AccelerateRecordResponseModel;

import org.codehaus.jackson.type.TypeReference;

class HistoryTypeRef extends TypeReference<AccelerateRecordResponseModel> {
    public HistoryTypeRef(HistoryListener listener) {
        this.listener = listener;
    }

    HistoryListener listener;
}

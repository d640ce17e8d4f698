/*
 * Jackson TypeReference that keeps AccelerateShareInfoResponseModel as the parse target at
 * runtime; the listener field is only stored.
 */
package com.galdarix.hairy.ui.accelerator;

import com.galdarix.hairy.model.AccelerateShareInfoResponseModel;

import org.codehaus.jackson.type.TypeReference;

class ShareInfoTypeRef extends TypeReference<AccelerateShareInfoResponseModel> {

    public ShareInfoTypeRef(ShareInfoListener listener) {
        this.listener = listener;
    }

    ShareInfoListener listener;
}

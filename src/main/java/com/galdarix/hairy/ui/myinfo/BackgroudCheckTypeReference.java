/*
 * Subclasses Jackson's TypeReference to fix BackgroudCheckResponseModel as the target type, so
 * JsonUtil.fromJson builds that model.
 */
package com.galdarix.hairy.ui.myinfo;

import com.galdarix.hairy.model.BackgroudCheckResponseModel;

import org.codehaus.jackson.type.TypeReference;

class BackgroudCheckTypeReference extends TypeReference<BackgroudCheckResponseModel> {
    private final BackgroudCheckListener listener;

    BackgroudCheckTypeReference(BackgroudCheckListener listener) {
        this.listener = listener;
    }
}

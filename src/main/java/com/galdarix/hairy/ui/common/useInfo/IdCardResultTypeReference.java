/*
 * Supplies the BaseResponseModel type to JsonUtil.fromJson, so IdCardSaveListener parses the
 * ID-card save reply into that model.
 */
package com.galdarix.hairy.ui.common.useInfo;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class IdCardResultTypeReference extends TypeReference<BaseResponseModel> {

    IdCardSaveListener owner;
    IdCardResultTypeReference(IdCardSaveListener owner) {
        this.owner = owner;
    }

}

/*
 * Gives JsonUtil.fromJson BaseResponseModel as its target type by subclassing Jackson's
 * TypeReference, and keeps the creating listener.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class ScanSaveTypeRef extends TypeReference<BaseResponseModel> {
    ScanSaveListener listener;

    ScanSaveTypeRef(ScanSaveListener listener) {
        this.listener = listener;
    }
}

/*
 * Jackson type token that tells JsonUtil.fromJson to build an AcceleratedTipResponseModel. This
 * class stores the callback but never reads it.
 */
package com.galdarix.hairy.ui.accelerator;

import com.galdarix.hairy.model.AcceleratedTipResponseModel;

import org.codehaus.jackson.type.TypeReference;

class AcceleratedTipTypeReference extends TypeReference<AcceleratedTipResponseModel> {

	AcceleratedTipCallback callback;
	
	public AcceleratedTipTypeReference(AcceleratedTipCallback callback) {
		this.callback = callback;
	}
}

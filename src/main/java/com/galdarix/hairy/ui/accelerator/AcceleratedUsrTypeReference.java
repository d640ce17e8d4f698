/*
 * Jackson type token that makes JsonUtil.fromJson build an AcceleratedUsrResponseModel for the
 * detail list reply. This class stores the listener that created it but never reads it.
 */
package com.galdarix.hairy.ui.accelerator;

import com.galdarix.hairy.model.AcceleratedUsrResponseModel;

import org.codehaus.jackson.type.TypeReference;

class AcceleratedUsrTypeReference extends TypeReference<AcceleratedUsrResponseModel> {
	HRAcceleratorDetailFragment.AcceleratedUsrBinListener listener;
	
	public AcceleratedUsrTypeReference(HRAcceleratorDetailFragment.AcceleratedUsrBinListener listener) {
		this.listener = listener;
	}
}

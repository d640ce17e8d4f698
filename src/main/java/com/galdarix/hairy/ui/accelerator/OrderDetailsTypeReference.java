/*
 * Jackson type token telling JsonUtil.fromJson to build an OrderDetailsResponseModel. This class
 * stores the listener but never reads it.
 */
package com.galdarix.hairy.ui.accelerator;

import com.galdarix.hairy.model.OrderDetailsResponseModel;

import org.codehaus.jackson.type.TypeReference;

class OrderDetailsTypeReference extends TypeReference<OrderDetailsResponseModel> {
	HRAcceleratorDetailFragment.OrderDetailsBinListener listener;
	
	public OrderDetailsTypeReference(HRAcceleratorDetailFragment.OrderDetailsBinListener listener) {
		this.listener = listener;
	}
}

/*
 * Attaches the order details body to BaseResponseModel, with its item list empty at construction.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class OrderDetailsResponseModel extends BaseResponseModel implements Serializable{

	private static final long serialVersionUID = 1L;

	public OrderDetailsBodyModel body =new OrderDetailsBodyModel();
}

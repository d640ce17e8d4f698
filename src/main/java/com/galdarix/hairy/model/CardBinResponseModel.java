/*
 * A response wrapping a card lookup body with the base status fields.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class CardBinResponseModel extends BaseResponseModel implements Serializable{
	public CardBinBodyModel body;
}

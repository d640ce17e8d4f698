package com.galdarix.hairy.ui.recommend;

import com.galdarix.hairy.model.gift.GiftResponseModel;

import org.codehaus.jackson.type.TypeReference;

// Jackson type token for the new-guest gift response.
class NewGiftResponseType extends TypeReference<GiftResponseModel>{
	
	/**
	 * Holds the gift listener whose reply this token describes.
	 */
	NewGiftBinListener listener;
	
	NewGiftResponseType(NewGiftBinListener listener){
		this.listener=listener;
	}
}

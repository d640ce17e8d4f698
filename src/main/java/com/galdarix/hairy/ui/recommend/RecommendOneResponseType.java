package com.galdarix.hairy.ui.recommend;

import com.galdarix.hairy.model.recommend.RecommendResponseModel;

import org.codehaus.jackson.type.TypeReference;

// Jackson type token for the recommend query response.
class RecommendOneResponseType extends TypeReference<RecommendResponseModel> {
	
	RecommendOneQueryListener listener;

	/**
	 * Holds the query listener whose reply this token describes.
	 */
	RecommendOneResponseType(RecommendOneQueryListener listener) {
		this.listener = listener;
	}
}

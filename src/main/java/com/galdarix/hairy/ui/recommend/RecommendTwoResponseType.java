package com.galdarix.hairy.ui.recommend;

import com.galdarix.hairy.model.AccelerateCurrentPlanResponseModel;

import org.codehaus.jackson.type.TypeReference;

// Jackson type token for the current accelerate plan response.
class RecommendTwoResponseType extends TypeReference<AccelerateCurrentPlanResponseModel>{

	/**
	 * Holds the accelerate query listener whose reply this token describes.
	 */
	RecommendTwoQueryListener listener;
	
	RecommendTwoResponseType(RecommendTwoQueryListener listener){
		this.listener=listener;
	}
}

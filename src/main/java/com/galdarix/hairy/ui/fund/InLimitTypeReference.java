/*
 * Supplies InLimitResponseModel as the generic target type when InLimitCallback parses the limit
 * response.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.model.InLimitResponseModel;

import org.codehaus.jackson.type.TypeReference;

class InLimitTypeReference extends TypeReference<InLimitResponseModel> {
	final InLimitCallback outer;

	InLimitTypeReference(InLimitCallback outer) {
		this.outer = outer;
	}

}

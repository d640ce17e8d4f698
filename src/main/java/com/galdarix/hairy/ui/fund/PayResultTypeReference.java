/*
 * Gives Jackson the PayResultResponseModel target type for FundOutListener's parse; the
 * constructor argument is never used.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.model.PayResultResponseModel;

import org.codehaus.jackson.type.TypeReference;

class PayResultTypeReference extends TypeReference<PayResultResponseModel> {
	
	PayResultTypeReference(FundOutListener outer) {
	}
}

/*
 * Jackson TypeReference that gives BindQuickPayBankResponseModel as the target type when the
 * register-mode bind response is parsed.
 */
package com.galdarix.hairy.ui.common.useInfo;

import com.galdarix.hairy.model.BindQuickPayBankResponseModel;

import org.codehaus.jackson.type.TypeReference;

class BindQuickPayBankTypeReference extends
		TypeReference<BindQuickPayBankResponseModel> {

}

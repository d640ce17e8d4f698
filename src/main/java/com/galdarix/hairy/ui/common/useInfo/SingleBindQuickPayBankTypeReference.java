package com.galdarix.hairy.ui.common.useInfo;

import com.galdarix.hairy.model.BindQuickPayBankResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * Parses singleBindQuickPayBank responses into the same BindQuickPayBankResponseModel.
 */
class SingleBindQuickPayBankTypeReference extends
		TypeReference<BindQuickPayBankResponseModel> {

}

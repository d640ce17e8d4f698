package com.galdarix.hairy.ui.common.useInfo;

import com.galdarix.hairy.model.QuickPaySMSResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * Carries the generic type so JsonUtil can parse into QuickPaySMSResponseModel.
 */
class QuickPaySmsResponseTypeReference extends
		TypeReference<QuickPaySMSResponseModel> {

}

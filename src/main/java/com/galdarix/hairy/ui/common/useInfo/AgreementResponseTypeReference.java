/*
 * Jackson TypeReference that gives AgreementResponseModel as the target type when
 * NewBindBankCardActivity parses JSON.
 */
package com.galdarix.hairy.ui.common.useInfo;

import com.galdarix.hairy.model.AgreementResponseModel;

import org.codehaus.jackson.type.TypeReference;

class AgreementResponseTypeReference extends TypeReference<AgreementResponseModel> {
}

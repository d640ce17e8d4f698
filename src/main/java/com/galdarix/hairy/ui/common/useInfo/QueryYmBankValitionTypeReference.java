package com.galdarix.hairy.ui.common.useInfo;

import com.galdarix.hairy.model.QueryYmBankValitionModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * Carries the generic type so JsonUtil can parse into QueryYmBankValitionModel.
 */
class QueryYmBankValitionTypeReference extends TypeReference<QueryYmBankValitionModel> {
}

/*
 * Jackson TypeReference that gives CardBinResponseModel as the target type when
 * NewBindBankCardActivity parses the card-bin lookup.
 */
package com.galdarix.hairy.ui.common.useInfo;

import com.galdarix.hairy.model.CardBinResponseModel;

import org.codehaus.jackson.type.TypeReference;

class CardBinResponseTypeReference extends TypeReference<CardBinResponseModel> {
}

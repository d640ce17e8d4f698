/*
 * Jackson type token that selects PromoterAccOrderResponseModel when JsonUtil.fromJson parses the
 * promoter order reply.
 */
package com.galdarix.hairy.ui.accelerator;

import com.galdarix.hairy.model.api.model.PromoterAccOrderResponseModel;

import org.codehaus.jackson.type.TypeReference;

class PromoterAccOrderTypeReference extends TypeReference<PromoterAccOrderResponseModel> {

}

/*
 * Jackson type token that selects AcceleratorStatusResponseModel when JsonUtil.fromJson parses the
 * status reply.
 */
package com.galdarix.hairy.ui.accelerator;

import com.galdarix.hairy.model.AcceleratorStatusResponseModel;

import org.codehaus.jackson.type.TypeReference;

class AcceleratorStatusTypeReference extends TypeReference<AcceleratorStatusResponseModel> {

}

/*
 * Jackson type token that makes ObjectMapper.readValue build a CheckUpdateResponseModel; it is
 * constructed with the listener that parses the reply.
 */
package com.galdarix.hairy.update;

import com.galdarix.hairy.model.CheckUpdateResponseModel;

import org.codehaus.jackson.type.TypeReference;

class CheckUpdateTypeReference extends
		TypeReference<CheckUpdateResponseModel> {
	CheckVersionListener listener;
	CheckUpdateTypeReference(CheckVersionListener listener) {
			this.listener=listener;
	}
}

/*
 * Jackson type token that lets JsonUtil.fromJson parse an auth-key reply into GetUbeeAuthKeyModel,
 * keeping its listener as owner.
 */
package com.galdarix.hairy.support;

import com.galdarix.hairy.model.GetUbeeAuthKeyModel;

import org.codehaus.jackson.type.TypeReference;

class AuthKeyTypeReference extends TypeReference<GetUbeeAuthKeyModel> {
	AuthKeyBinListener owner;
	
	AuthKeyTypeReference( AuthKeyBinListener owner ){
		this.owner = owner;
	}
}

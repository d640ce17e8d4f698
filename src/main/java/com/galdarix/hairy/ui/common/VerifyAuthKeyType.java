/*
 * Jackson type token that VerifyAuthKeyCallback uses to parse the auth-key reply.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.model.GetUbeeAuthKeyModel;

import org.codehaus.jackson.type.TypeReference;

class VerifyAuthKeyType extends TypeReference<GetUbeeAuthKeyModel> {
    VerifyAuthKeyType() {
        super();
    }
}

/*
 * Jackson type token that parses RealNameResultActivity's auth-key reply into GetUbeeAuthKeyModel.
 */
package com.galdarix.hairy.ui.common;

import com.galdarix.hairy.model.GetUbeeAuthKeyModel;

import org.codehaus.jackson.type.TypeReference;

class ResultAuthKeyType extends TypeReference<GetUbeeAuthKeyModel> {
    ResultAuthKeyType() {
        super();
    }
}

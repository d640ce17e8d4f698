/*
 * Implements GodLogicHolyCrap.IGodLogic with an isSuccess that does nothing; it holds the
 * RegisterResultListener it was built with.
 */
package com.galdarix.hairy.ui.login;

import com.galdarix.hairy.support.GodLogicHolyCrap;

class RegisterLogicCallback implements GodLogicHolyCrap.IGodLogic {
	RegisterResultListener listener;
	RegisterLogicCallback(RegisterResultListener listener) {
		this.listener = listener;
	}
@Override
public void isSuccess(boolean isSucceed) {
	
}

}

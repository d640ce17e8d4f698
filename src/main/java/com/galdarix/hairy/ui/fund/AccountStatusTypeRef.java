/*
 * Gives JsonUtil.fromJson AccountStatusResponseModel as its target type by subclassing Jackson's
 * TypeReference, and keeps the listener that created it.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.model.AccountStatusResponseModel;

import org.codehaus.jackson.type.TypeReference;

class AccountStatusTypeRef extends TypeReference<AccountStatusResponseModel> {
    AccountStatusListener listener;

    AccountStatusTypeRef(AccountStatusListener listener) {
        this.listener = listener;
    }
}

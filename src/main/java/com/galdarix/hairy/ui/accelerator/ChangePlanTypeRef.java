/*
 * Jackson TypeReference that keeps AccelerateChangeMyPlanResponseModel as the parse target at
 * runtime; the listener field is only stored.
 */
package com.galdarix.hairy.ui.accelerator;

import com.galdarix.hairy.model.AccelerateChangeMyPlanResponseModel;

import org.codehaus.jackson.type.TypeReference;

class ChangePlanTypeRef extends TypeReference<AccelerateChangeMyPlanResponseModel> {

    public ChangePlanTypeRef(ChangePlanListener listener) {
        this.listener = listener;
    }

    ChangePlanListener listener;
}

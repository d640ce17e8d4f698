/*
 * Jackson TypeReference that keeps AccelerateCurrentPlanResponseModel as the parse target at
 * runtime; the listener field is only stored.
 */
package com.galdarix.hairy.ui.accelerator;

import com.galdarix.hairy.model.AccelerateCurrentPlanResponseModel;

import org.codehaus.jackson.type.TypeReference;

class CurrentPlanTypeRef extends TypeReference<AccelerateCurrentPlanResponseModel> {

    public CurrentPlanTypeRef(CurrentPlanListener listener) {
        this.listener = listener;
    }

    CurrentPlanListener listener;
}

package com.galdarix.hairy.ui.home;

import com.galdarix.hairy.model.fund.FundResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * Gives Jackson the full target type FundResponseModel, so readValue returns that type for the
 * fund list response.
 */
class FundFragmentQueryTypeReference extends TypeReference<FundResponseModel> {
    FundFragmentQueryListener listener;

    FundFragmentQueryTypeReference(FundFragmentQueryListener listener)
    {
        this.listener = listener;
        return;
    }

}

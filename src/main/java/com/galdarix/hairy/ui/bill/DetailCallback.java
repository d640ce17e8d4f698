/*
 * Handles the trade-detail request of HRBillDetailFragment. The JSON reply is read as
 * GetTradeDetailResponseModel. A success clears the loading frame's states and hands the result to
 * the fragment's static onDetailLoaded. A failure shows its status code on that frame.
 */
package com.galdarix.hairy.ui.bill;

import android.content.Context;

import com.galdarix.hairy.model.api.SimpleJsonHttpResponseHandler;
import com.galdarix.hairy.model.api.model.GetTradeDetailResponseModel;
import com.google.gson.reflect.TypeToken;

/**
 * The trade's details arrived: the page lists them.
 */
class DetailCallback extends SimpleJsonHttpResponseHandler<GetTradeDetailResponseModel> {

    private final HRBillDetailFragment fragment;

    DetailCallback(HRBillDetailFragment fragment, Context context) {
        // The anonymous TypeToken subclass keeps the generic type for the JSON parser.
        super(new TypeToken<GetTradeDetailResponseModel>() {
        }, context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GetTradeDetailResponseModel result) {
        if (fragment.loadingLayout != null) {
            fragment.loadingLayout.resetAllBackgrounds();
        }
        HRBillDetailFragment.onDetailLoaded(fragment, result);
    }

    @Override
    public void onFailure(int statusCode, String errorMessage, GetTradeDetailResponseModel errorResponse) {
        super.onFailure(statusCode, errorMessage, errorResponse);
        // The error code is shown only while the fragment is attached and has a loading frame; the
        // base handling above runs in every case.
        if (fragment.isAdded() && fragment.loadingLayout != null) {
            fragment.loadingLayout.showErrorCode(statusCode);
        }
    }
}

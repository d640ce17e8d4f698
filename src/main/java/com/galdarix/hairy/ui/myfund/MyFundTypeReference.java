/*
 * Jackson type token for parsing the my-fund reply in MyFundListener as a MyFundResponseModel.
 */
package com.galdarix.hairy.ui.myfund;

import com.galdarix.hairy.model.MyFundResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * 我的基金
 * 
 */
class MyFundTypeReference extends TypeReference<MyFundResponseModel> {

    MyFundListener listener;

    MyFundTypeReference(MyFundListener listener) {
        this.listener = listener;
    }

}

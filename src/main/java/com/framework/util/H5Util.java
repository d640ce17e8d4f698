package com.framework.util;

import android.net.Uri;

import com.galdarix.hairy.model.h5.H5BaseModel;

/**
 * Reads the parameters of an H5 page address.
 */
public class H5Util {

    /**
     * The service, business, action and callbackTagName query parameters of the address; missing
     * ones stay null.
     */
    public static H5BaseModel getValueMap(String url) {
        H5BaseModel model = new H5BaseModel();
        if (url == null) {
            return model;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return model;
        }
        model.setService(uri.getQueryParameter("service"));
        model.setBusiness(uri.getQueryParameter("business"));
        model.setAction(uri.getQueryParameter("action"));
        model.setCallbackTagName(uri.getQueryParameter("callbackTagName"));
        return model;
    }
}

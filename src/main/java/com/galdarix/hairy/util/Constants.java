package com.galdarix.hairy.util;

/**
 * Request codes shared by the React Native hosts.
 */
public class Constants {

    /**
     * The login page opened from a React Native screen (BaseReactActivity.gotoLoginOrRegisterActivity).
     * Kept apart from the codes in HRDefines and below 65536.
     */
    public static final int REQUEST_LOGIN = 10100;
}

package com.galdarix.hairy.util;

/**
 * Request and result codes shared by the React Native hosts and the 天天聚 account dialog.
 */
public class Constants {

    /**
     * The login page opened from a React Native screen (BaseReactActivity.gotoLoginOrRegisterActivity).
     * Kept apart from the codes in HRDefines and below 65536.
     */
    public static final int REQUEST_LOGIN = 10100;

    /**
     * The code ReadyToziDialogFragment's listeners hand to onGet when the server accepted the
     * request (they pass 1000).
     */
    public static final int ERROR_CODE_OK = 1000;
}

package com.galdarix.hairy.util;

import com.galdarix.hairy.ui.login.HRLoginStateWrapper;

/**
 * Result codes handed to HRLoginStateWrapper.PassCallback.onPass (switch labels: compile-time ints).
 */
public class ErrorConstants {

    /** Signed in: the login gate's success code, FROM_LOGIN_SUCCESS (-1, Activity.RESULT_OK). */
    public static final int ERROR_SUCCESS = HRLoginStateWrapper.PassCallback.FROM_LOGIN_SUCCESS;

    /** The user left the login page without signing in: FROM_NO_LOGIN_CALL_CALLBACK (0). */
    public static final int ERROR_CANCEL_BY_USER = HRLoginStateWrapper.PassCallback.FROM_NO_LOGIN_CALL_CALLBACK;
}

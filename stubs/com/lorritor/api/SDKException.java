/*
 * Stand-in for the LorriTor ID-card scan SDK's exception, which is not served: an error code and
 * message for a scan that cannot be started.
 */
package com.lorritor.api;

public class SDKException extends Exception {

    private final String errorCode;
    private final String errorMessage;

    public SDKException(String errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

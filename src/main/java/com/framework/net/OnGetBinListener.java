package com.framework.net;

/**
 * Callback of one request sent through HarNet.getBin. All three methods run on the main thread.
 * When the request ends, onGet receives the HTTP status code (or -1 when no reply arrived), then
 * onGetFinish receives the reply text of an HTTP 200, or onGetBinError a message for anything else.
 */
public interface OnGetBinListener {

    void onGet(int code);

    void onGetFinish(String json);

    void onGetBinError(String errorMessage);
}

/*
 * Stand-in for the LorriTor ID-card scan SDK's API client, which is not served (the tree holds a
 * partial copy without it). The SDK's server is not part of this build: results are kept by
 * request id in memory as scans finish, and a query answers from them.
 */
package com.lorritor.task;

import android.content.Context;

import com.lorritor.module.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class ApiClient {

    public static final ApiClient instance = new ApiClient();

    private final Map<String, BaseResponse> results = new HashMap<String, BaseResponse>();

    private ApiClient() {
    }

    public synchronized void saveResult(String requestId, BaseResponse response) {
        results.put(requestId, response);
    }

    public synchronized BaseResponse queryResult(Context context, String requestId) {
        BaseResponse response = requestId == null ? null : results.get(requestId);
        if (response == null) {
            return new BaseResponse(BaseResponse.RET_NO_ORDER, "no scan order " + requestId);
        }
        return response;
    }
}

/*
 * Supplies the retry policy for HTTP requests by subclassing Apache HttpClient's
 * DefaultHttpRequestRetryHandler and replacing its retry decision with a native retryRequest, so
 * the decision logic is not visible here.
 */
package com.qiyukf.unicorn.protocol.http;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

import java.io.IOException;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

final class RequestRetryHandler extends DefaultHttpRequestRetryHandler {

    static {
        fixHelper.fixfunc(new int[]{334, 335});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    RequestRetryHandler() {
    }

    @Override
    public final native boolean retryRequest(IOException exception, int executionCount, HttpContext context);
}

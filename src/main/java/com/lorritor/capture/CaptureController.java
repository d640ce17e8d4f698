/*
 * Holds the state of one capture session: a callback, the hosting SuperActivity, a token, two
 * counters, a Handler and the last message, response and request and session identifiers. Start,
 * stop, single or paired image submission, status and recognition are all native methods. Outcomes
 * are reported through the five methods of CaptureCallback.
 */
package com.lorritor.capture;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDResponse;
import com.lorritor.ui.SuperActivity;

public class CaptureController {

    private int frameCount;
    private int retryCount;
    private Handler handler;

    static {
        // binds the native method bodies
        fixHelper.fixfunc(new int[]{3289, 3290, 3291, 3292, 3293, 3294, 3295});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Only the callback, activity and token are set here; the two counters start at zero and every
     * other reference field starts null.
     */
    public CaptureController(CaptureCallback callback,SuperActivity container, String token) {
        this.callback = callback;
        this.activity = container;
        this.token = token;
    }

    public native void start();
    public native void stop();
    public native void submitImage(Bitmap bitmap);
    public native void submitImages(Bitmap bitmap0, Bitmap bitmap1);
    public native int getStatus();

    private String lastMessage;
    private CaptureCallback callback;

    private String token;

    private SuperActivity activity;
    private native BaseResponse recognize(Bitmap bitmap);

    private IDResponse idResponse;
    private String requestId;
    private String sessionId;

    /**
     * onFinished takes only a boolean, while each of the other four receives a BaseResponse.
     */
    public interface CaptureCallback {
        void onFinished(boolean needVerify);
        void onSuccess(BaseResponse response);
        void onFailure(BaseResponse response);
        void onWarning(BaseResponse response);
        void onRecognized(BaseResponse baseResponse);
    }
}

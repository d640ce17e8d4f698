/*
 * Wraps the hotvision ID-card back grabber and face grabber for an FVSdk, reporting through an
 * FVIdCardCallback. Frames arrive either as a Bitmap with an orientation, or as raw bytes with a
 * Size, an orientation and front and detect flags. The grabbers and image buffer are instance
 * fields shared by those entry points, and reset and release are also exposed.
 */
package com.torrenex.sdk;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;

import com.ali.fixHelper;
import com.hotvision.CIDBackGrabber;
import com.hotvision.FaceGrabber;
import com.hotvision.utility.ImageBuffer;
import com.hotvision.utility.Size;

class ModuleIdCard {
    private FVSdk.FVIdCardCallback callback;
    private CIDBackGrabber cidbGrabber;
    private ImageBuffer imageBuffer;
    private FaceGrabber faceGrabber;
    private FVSdk sdk;

    static {
        // binds the native method bodies
        fixHelper.fixfunc(new int[]{1548, 1549, 1550, 1551, 1552, 1553, 1554, 1555, 1556});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ModuleIdCard(FVSdk sdk, FVSdk.FVIdCardCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    /**
     * Maps camera rotation degrees to grabber orientation codes: 0 and 360 give 1, 90 gives 3, 180
     * gives 2 and 270 gives 4. Any other value, such as 45 or -90, falls back to 3, the same as
     * 90.
     */
    private static int getFrameOrientation(int degrees) {
        switch (degrees) {
            case 0:
            case 360:
                return 1;
            case 90:
                return 3;
            case 180:
                return 2;
            case 270:
                return 4;
            default:
                return 3;
        }
    }

    native void setCallback(FVSdk.FVIdCardCallback callback);

    native void execute(Bitmap bitmap, int orient);
    native void execute(byte[] bytes, Size size, int orient, boolean front, boolean detect);
    private native void handleResult(byte[] bytes, Size size, boolean front);
    native void reset();
    native Rect applyBox(Size result, int orient, Rect rect);

    native void release();
    private native void frontFaceDetect(byte[] bytes, Size size, boolean result);
}

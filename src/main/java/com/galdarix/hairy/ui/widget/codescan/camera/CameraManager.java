package com.galdarix.hairy.ui.widget.codescan.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The scanner's camera settings as the viewfinder reads them. No camera is opened here: the
 * framing rect (the square the overlay leaves clear) is worked out from the screen size.
 */
public final class CameraManager {

    /** Bounds in px of the framing square's side. */
    private static final int MIN_FRAME_SIDE = 240;
    private static final int MAX_FRAME_SIDE = 900;

    private static CameraManager cameraManager;

    private CameraManager() {
    }

    public static synchronized CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /**
     * A square of 3/5 of the screen's shorter side (between 240 and 900 px, never more than the
     * screen), centred on the screen; null while the screen size is unknown.
     */
    public Rect getFramingRect() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int shorter = Math.min(width, height);
        int side = Math.min(shorter, Math.max(MIN_FRAME_SIDE, Math.min(MAX_FRAME_SIDE, shorter * 3 / 5)));
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}

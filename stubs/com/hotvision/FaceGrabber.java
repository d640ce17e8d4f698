/*
 * Stand-in for the HotVision recognition SDK's FaceGrabber, which is not served. Its native face
 * detector is replaced by android.media.FaceDetector, which finds upright faces: each found face
 * gives a box (from the eye midpoint and eye distance) with orientation code 1. Where that
 * detector cannot run, no face is found.
 */
package com.hotvision;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;

import com.hotvision.utility.ImageBuffer;

public class FaceGrabber {

    private boolean created;
    private int minFaceSize;
    private int detectParam;
    private int trackParam;

    /**
     * @return 0 on success
     */
    public int Create(int mode, String modelPath) {
        created = true;
        return 0;
    }

    /**
     * Keeps the grabber settings; the first is the smallest face size in pixels accepted, the
     * other two are settings of the native detector that FaceDetector has no use for.
     */
    public void SetGrabberParam(int minFaceSize, int detectParam, int trackParam) {
        this.minFaceSize = minFaceSize;
        this.detectParam = detectParam;
        this.trackParam = trackParam;
    }

    /**
     * Fills up to maxFaces entries of features and returns how many faces were found.
     */
    public int FaceDetection(ImageBuffer buffer, FaceEyesFeature[] features, int maxFaces) {
        if (!created || buffer == null || buffer.getBitmap() == null || features == null) {
            return 0;
        }
        Bitmap bitmap = buffer.getBitmap();
        int max = Math.min(maxFaces, features.length);
        if (max <= 0) {
            return 0;
        }
        FaceDetector.Face[] faces = new FaceDetector.Face[max];
        int found;
        try {
            found = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), max).findFaces(bitmap, faces);
        } catch (Throwable e) {
            return 0;
        }
        int count = 0;
        PointF mid = new PointF();
        for (int i = 0; i < found; i++) {
            FaceDetector.Face face = faces[i];
            if (face == null || face.eyesDistance() * 2 < minFaceSize) {
                continue;
            }
            float eyes = face.eyesDistance();
            face.getMidPoint(mid);
            int left = Math.max(0, (int) (mid.x - eyes));
            int top = Math.max(0, (int) (mid.y - eyes));
            int right = Math.min(bitmap.getWidth(), (int) (mid.x + eyes));
            int bottom = Math.min(bitmap.getHeight(), (int) (mid.y + eyes * 1.5f));
            if (features[count] == null) {
                features[count] = new FaceEyesFeature();
            }
            features[count].facert.set(left, top, right, bottom);
            features[count].faceorient = 1;
            count++;
        }
        return count;
    }

    public void Release() {
        created = false;
    }
}

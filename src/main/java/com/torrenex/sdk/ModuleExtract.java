/*
 * Crops a face-centred portrait from a Bitmap with the hotvision FaceGrabber. extractPortrait
 * builds a grabber through getFaceGrabber, converts the bitmap to an I420 ImageBuffer and lets
 * doExtract run detection up to 20 times. getPortraitRect then pads the first face box within the
 * image bounds and picks a rotation from the face orientation. The grabber and buffer are released
 * in a finally block, and any exception yields null.
 */
package com.torrenex.sdk;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;

import com.ali.fixHelper;
import com.hotvision.FaceEyesFeature;
import com.hotvision.FaceGrabber;
import com.hotvision.utility.ImageBuffer;
import com.hotvision.utility.Size;

class ModuleExtract {
    private FaceGrabber grabber;
    private ImageBuffer imageBuffer;

    static {
        // binds the native method bodies
        fixHelper.fixfunc(new int[]{3842, 3843, 3844});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ModuleExtract() {
    }

    /**
     * Returns null if no face is found or if any step throws; the exception is swallowed, so
     * callers see only null.
     */
    static Bitmap extractPortrait(Bitmap bitmap) {
        Bitmap ret = null;
        ImageBuffer imageBuffer = null;
        FaceGrabber faceGrabber = null;
        try {
            faceGrabber = getFaceGrabber();
            imageBuffer = ImageBuffer.FromBitmap(bitmap, ImageBuffer.HVII_I420);
            ret = doExtract(faceGrabber, imageBuffer, bitmap);
        } catch (Exception e) {
        } finally {
            // Releasing in finally frees the native objects on success, on a null result and on an
            // exception alike; either may still be null if creation failed first.
            if (faceGrabber != null) {
                faceGrabber.Release();
            }

            if (imageBuffer != null) {
                imageBuffer.Release();
            }
        }

        return ret;
    }

    private static Bitmap doExtract(FaceGrabber faceGrabber, ImageBuffer buffer, Bitmap bitmap) {
        if (faceGrabber == null || buffer == null || bitmap == null) {
            return null;
        }

        // The array is filled with fresh objects before detection, because features[0] is read for
        // its box and orientation once the count is positive.
        FaceEyesFeature[] features = new FaceEyesFeature[2];
        for (int i = 0; i < features.length; ++i) {
            features[i] = new FaceEyesFeature();
        }

        int count = 0;
        // Detection is retried up to 20 times on the same buffer; the first positive count ends
        // the loop, and 20 misses return null.
        for (int i = 0; i < 20; i++) {
            count = faceGrabber.FaceDetection(buffer, features, 1);
            if (count > 0) {
                Matrix matrix = new Matrix();
                Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
                Rect rect = getPortraitRect(features[0].facert, features[0].faceorient, size, matrix);
                // The crop uses the padded rect, and the matrix, either a rotation or identity, is
                // applied with filtering enabled.
                return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(),
                        rect.height(), matrix, true);
            }
        }

        return null;
    }

    private static Rect getPortraitRect(Rect faceRect, int orient, Size imageSize, Matrix matrix) {
        int width = imageSize.width;
        int height = imageSize.height;

        // Padding is half the face size, clamped by the smaller margin so one value serves both
        // sides. Example: a face spanning 30 to 130 in a 400-wide image gives min(50, 30, 270) =
        // 30, so left = 0 and cropWidth = 160.
        float ratio = 1.0f / 2;
        int widthPadding = (int)(faceRect.width() * ratio);
        widthPadding = Math.min(Math.min(widthPadding, faceRect.left), width - faceRect.right);
        int heightPadding = (int)(faceRect.height() * ratio);
        heightPadding = Math.min(Math.min(heightPadding, faceRect.top), height - faceRect.bottom);
        int left = faceRect.left - widthPadding;
        int top = faceRect.top - heightPadding;
        int cropWidth = faceRect.width() + widthPadding * 2;
        int cropHeight = faceRect.height() + heightPadding * 2;

        // Orientation codes 2, 4 and 3 map to 90, 180 and 270 degrees; any other code leaves the
        // matrix as identity.
        switch (orient) {
            case 2:
                matrix.setRotate(90);
                break;
            case 4:
                matrix.setRotate(180);
                break;
            case 3:
                matrix.setRotate(270);
                break;
            default:
                break;
        }

        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    /**
     * Unlike doExtract, this checks no argument for null and releases the buffer itself, so a
     * caller must not release it again.
     */
    private static Bitmap doExtract2(FaceGrabber grabber,
                                     ImageBuffer buffer,
                                     Bitmap bitmap) {
        FaceEyesFeature[] features = new FaceEyesFeature[2];
        for (int i = 0; i < features.length; ++i) {
            features[i] = new FaceEyesFeature();
        }

        int count = 0;
        for (int i = 0; i < 20; i++) {
            count = grabber.FaceDetection(buffer, features, 1);
            if (count > 0) {
                break;
            }
        }

        buffer.Release();

        if (count < 1) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Rect rect = features[0].facert;
        // Padding starts at the full face size and is divided by 2, 3, 4 and so on until the crop
        // fits. Example: width 100, left 40 and image width 500 gives pw 50 and left -10, then pw
        // 33, left 7 and cropWidth 166, which fits.
        float ratio = 1.0f;
        int widthPadding = (int)(rect.width() * ratio);
        int heightPadding = (int)(rect.height() * ratio);

        int left = -1;
        int top = -1;
        int cropWidth = 0;
        int cropHeight = 0;
        int times = 2;


        while (left < 0 || cropWidth > width || left + cropWidth > width) {
            int pw = widthPadding / times;
            left = rect.left - pw;
            cropWidth = rect.width() + pw * 2;

            // With pw at 0 the crop equals the face box itself, so the loop stops instead of
            // repeating forever.
            if (pw == 0) {
                break;
            }

            times++;
        }

        times = 2;
        // The vertical search repeats the same shrinking scheme on heightPadding, restarting the
        // divisor at 2.
        while (top < 0 || cropHeight > height || top + cropHeight > height) {
            int ph = heightPadding / times;
            top = rect.top - ph;
            cropHeight = rect.height() + ph * 2;

            if (ph == 0) {
                break;
            }

            times++;
        }

        // The matrix stays null for unrotated faces, and filtering is turned on only when a
        // rotation is applied.
        Matrix matrix = null;

        switch (features[0].faceorient) {
            case 2:
                matrix = new Matrix();
                matrix.setRotate(90);
                break;
            case 4:
                matrix = new Matrix();
                matrix.setRotate(180);
                break;
            case 3:
                matrix = new Matrix();
                matrix.setRotate(270);
                break;
            default:
                break;
        }

        return Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight, matrix, matrix != null);
    }

    /**
     * Each call builds a new grabber, which extractPortrait owns and releases after use.
     */
    private static FaceGrabber getFaceGrabber() {
        FaceGrabber grabber = new FaceGrabber();
        grabber.Create(0, "");

        grabber.SetGrabberParam(8, 2, 3);
        return grabber;
    }

    native void release();
    native Bitmap execute(byte[] frame, Size size, int orientation, int mode);
}

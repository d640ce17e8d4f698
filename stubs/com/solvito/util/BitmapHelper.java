/*
 * Stand-in for the auto-tracking SDK's BitmapHelper, which is not served: saves a page screenshot
 * as folder/pageId/name.png.
 */
package com.solvito.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapHelper {

    private BitmapHelper() {
    }

    public static boolean savePicture(String folder, String pageId, String name, Bitmap bitmap) {
        File dir = new File(folder, pageId);
        if (bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name + ".png"));
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

/*
 * Stand-in for the auto-tracking SDK's file helper, which is not served: the tracker's folder in
 * the app's files, one subfolder per page, and recursive delete.
 */
package com.solvito.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class TrackerHelper {

    private TrackerHelper() {
    }

    public static String getFileFlolderPath(Context context) {
        File folder = new File(context.getFilesDir(), "autotrack");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * Writes content as UTF-8 to folder/pageId/fileName; false when it cannot be written.
     */
    public static boolean saveFile(String folder, String pageId, String fileName, String content) {
        File dir = new File(folder, pageId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), StandardCharsets.UTF_8);
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }
}

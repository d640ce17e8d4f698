/*
 * Stand-in for the auto-tracking SDK's ZipUtil, which is not served: zips the files of a folder
 * (with their paths relative to it) into one archive.
 */
package com.solvito.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {

    private ZipUtil() {
    }

    public static void zipFolder(Context context, String srcFolder, String zipPath) throws IOException {
        File src = new File(srcFolder);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            add(zip, src, "");
        } finally {
            zip.close();
        }
    }

    private static void add(ZipOutputStream zip, File file, String prefix) throws IOException {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                add(zip, child, name + "/");
                continue;
            }
            zip.putNextEntry(new ZipEntry(name));
            InputStream in = new FileInputStream(child);
            try {
                int read;
                while ((read = in.read(buffer)) > 0) {
                    zip.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            zip.closeEntry();
        }
    }
}

/*
 * Describes a named lock file in the app's private files directory and keeps the file, channel and
 * lock handles that the native tryLock and release work with; the held flag starts false.
 */
package com.alibaba.wireless.security.framework.filelock;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileLocker {

    private RandomAccessFile randomAccessFile;
    private FileChannel channel;
    private FileLock fileLock;
    private File lockFile;
    private boolean held = false;

    static {
        fixHelper.fixfunc(new int[]{1891, 1892, 1893});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Resolves the lock file under context.getFilesDir() without creating or opening it, so
     * nothing is locked until tryLock is called.
     */
    public FileLocker(Context context, String lockName) {
        this.lockFile = new File(context.getFilesDir(), lockName);
    }

    public native boolean tryLock();

    public native boolean release();
}

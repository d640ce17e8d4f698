/*
 * Holds only a static initializer, which passes a fixed int array to fixHelper.fixfunc when the
 * class is first loaded.
 */
package com.alibaba.wireless.security.framework.filelock;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class FileLockHelper {
    static {
        fixHelper.fixfunc(new int[]{1882, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}

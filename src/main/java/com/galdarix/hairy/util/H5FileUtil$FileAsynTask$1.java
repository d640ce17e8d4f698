/*
 * Dismiss listener that FileAsynTask puts on its progress dialog; it holds the task but does
 * nothing when the dialog is dismissed.
 */
package com.galdarix.hairy.util;

import android.content.DialogInterface;

class H5FileUtil$FileAsynTask$1 implements DialogInterface.OnDismissListener {
    H5FileUtil.FileAsynTask fileAsynTask;

    H5FileUtil$FileAsynTask$1(H5FileUtil.FileAsynTask fileAsynTask) {
        this.fileAsynTask = fileAsynTask;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}

/*
 * Fills a "webapp" folder under the app's files directory, either by copying the "webapp" asset
 * tree or by extracting a downloaded webapp.zip. initH5File wraps this work in a FileAsynTask. Its
 * onPreExecute can show a shared, non-cancelable ProgressDialog, and doInBackground does the copy
 * or unzip, turning any RuntimeException into result 0. onPostExecute then dismisses the dialog
 * and calls IFileComplete.onSuccess or onFail. The asset copy and the unzip wrap their failures in
 * RuntimeException for that catch, while copyTempToFiles, copyFile and copyStream only print their
 * errors.
 */
package com.galdarix.hairy.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.framework.net.AsyncTask;
import com.framework.util.Preferences;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class H5FileUtil {
    /**
     * Values for fileFrom; any other value does nothing in doInBackground and still reports
     * success.
     */
    public static final int FILEFROMDOWNLOAD = 1;
    public static final int FILEFROMASSETS = 0;
    private static final String WEBAPP = "webapp";
    private boolean isOperationing;
    static Lock lock = null;
    /**
     * One dialog per H5FileUtil, created on first need and reused by later tasks of the same
     * instance.
     */
    ProgressDialog mProgressDialog;
    int count;
    long size;

    static {
        if (lock == null)
            lock = new ReentrantLock();
    }

    public H5FileUtil() {
    }

    class FileAsynTask extends AsyncTask<Void, Void, Integer> {
        Context mthis;
        int fileFrom;
        boolean needLoading;
        IFileComplete iFileComplete;

        /**
         * @param mthis
         * @param fileFrom      H5FileUtil.FILEFROMDOWNLOAD/H5FileUtil.FILEFROMASSETS
         * @param needLoading   是否需要显示在拷贝文件时的对话框
         * @param iFileComplete 异步完成回调
         */
        public FileAsynTask(Context mthis, int fileFrom, boolean needLoading, IFileComplete iFileComplete) {
            this.mthis = mthis;
            this.fileFrom = fileFrom;
            this.needLoading = needLoading;
            this.iFileComplete = iFileComplete;
        }

        @Override
        protected void onPreExecute() {
            if (needLoading) {
                if (mProgressDialog == null)
                    mProgressDialog = new ProgressDialog(mthis);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setOnDismissListener(new H5FileUtil$FileAsynTask$1(this));
                mProgressDialog.show();
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // Assets are copied to filesDir/webapp/; for a download, a missing zip returns 0
                // and so leads to onFail.
                if (fileFrom == FILEFROMASSETS)
                    copyAssetDirToFiles(mthis, WEBAPP, mthis.getFilesDir() + File.separator + WEBAPP + File.separator);
                else if (fileFrom == FILEFROMDOWNLOAD && !unZipDownloadedWebapps(mthis))
                    return 0;
            } catch (RuntimeException e) {
                // The copy and unzip report their failures as unchecked exceptions, which lead to
                // onFail.
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (needLoading) {
                mProgressDialog.dismiss();
            }
            // A null result, or any value other than 1, counts as failure.
            if (result != null && result == 1)
                iFileComplete.onSuccess();
            else
                iFileComplete.onFail();
        }
    }

    /**
     * @param mthis         mthis
     * @param fileFrom      H5FileUtil.FILEFROMDOWNLOAD/H5FileUtil.FILEFROMASSETS
     * @param needLoading   是否需要显示在拷贝文件时的对话框
     * @param iFileComplete 异步完成回调
     */
    public void initH5File(Activity mthis, int fileFrom, boolean needLoading, IFileComplete iFileComplete) {
        // Checked before the task starts because onPostExecute calls the callback without a null
        // check.
        if (iFileComplete == null) {
            throw new NullPointerException("iFileComplete not Null");
        }
        FileAsynTask fileAsync = new FileAsynTask(mthis, fileFrom, needLoading, iFileComplete);
        fileAsync.execute();
    }

    public void copyAssetDirToFiles(Context context, String dirname, String root) {
        try {
            String[] fileList = context.getAssets().list(dirname);
            // mkdirs creates the whole target path and runs again at every recursion level.
            new File(root).mkdirs();
            for (String filePath : fileList) {
                String[] splitedPath = filePath.split("/");
                // Names without a '.' are treated as directories and copied recursively; names
                // with one are copied as files. Under "webapp", for example, "js" recurses into
                // "webapp/js" with root + "js/", while "index.html" is copied from
                // "webapp/index.html" to root + "index.html".
                if (!filePath.contains(".")) {
                    if (dirname.equals(""))
                        copyAssetDirToFiles(context, filePath, root + filePath + '/');
                    else
                        copyAssetDirToFiles(context, dirname + '/' + filePath, root + splitedPath[splitedPath.length - 1] + '/');
                    continue;
                }
                if (dirname.equals(""))
                    copyAssetFileToFiles(context, filePath, root + filePath);
                else
                    copyAssetFileToFiles(context, dirname + '/' + filePath, root + filePath);
            }
        } catch (Exception e) {
            // Any failure, including one from a nested call, leaves as a RuntimeException, which
            // FileAsynTask turns into onFail.
            throw new RuntimeException(e);
        }
    }

    public void copyAssetFileToFiles(Context context, String filename, String dir) throws IOException {
        // The asset is opened before the existence check, so a missing asset throws even when the
        // target already exists.
        InputStream is = context.getAssets().open(filename);
        File dirF = new File(dir);
        // An existing target file is kept, not overwritten, so running the copy again only fills
        // in missing files.
        if (dirF.exists()) {
            is.close();
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dirF);
            byte[] buffer = new byte[7168];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            // The explicit close lets a write error propagate. The finally block closes again,
            // which has no effect on a closed Closeable, and it also cleans up after a read or
            // write throws.
            fos.close();
            is.close();
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
        }
    }

    /**
     * Null-tolerant close that swallows IOException, so a close failure in a finally block cannot
     * replace the exception being thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 下载升级文件解压
     *
     * @param context 上下文
     * @return 是否找到下载的文件
     */
    public boolean unZipDownloadedWebapps(Context context) {
        // Expects the archive at Preferences.TEMPPATH + "webapp.zip". It returns true once the
        // archive exists and is extracted, an extraction failure is thrown unchecked, and the
        // archive is left in place.
        String root = context.getFilesDir() + File.separator + WEBAPP;
        // Built by concatenation, so Preferences.TEMPPATH must end with a separator for the zip to
        // sit inside that folder.
        String filename = Preferences.TEMPPATH + WEBAPP + ".zip";
        File tempFile = new File(filename);//临时文件
        if (!tempFile.exists()) {
            return false;
        }
        unZipFile(filename, root);
        return true;
    }

    public void copyTempToFiles(File source) {
        // The target is a webapp folder beside source in its parent; a plain file with that name
        // is deleted and replaced by a directory.
        File destin = new File(source.getParent() + "/" + WEBAPP);
        if (destin.exists()) {
            if (!destin.isDirectory()) {
                destin.delete();
                destin.mkdirs();
            }
        } else {
            destin.mkdirs();
        }
        if (source != destin) {
            copyFile(source, destin);
        }
    }

    public void unZipFile(String zipFile, String path) {
        int len;
        ZipInputStream zipinputstream = null;
        FileOutputStream fos = null;
        try {
            // The canonical root gets a trailing separator, so an entry such as "../webapp2/x"
            // cannot pass the prefix test for "webapp" even though its path begins with the same
            // letters.
            String rootPath = new File(path).getCanonicalPath() + File.separator;
            byte[] buffer = new byte[1024];
            zipinputstream = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry zipentry;
            while ((zipentry = zipinputstream.getNextEntry()) != null) {
                if (zipentry.isDirectory())
                    continue;
                File file = new File(path + '/' + zipentry.getName());
                // 跳过解压后会落在目标目录之外的条目
                if (!file.getCanonicalPath().startsWith(rootPath))
                    continue;
                // Directory entries are skipped above, so each file's parent folders are created
                // here.
                file.getParentFile().mkdirs();
                fos = new FileOutputStream(file);
                while ((len = zipinputstream.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                // Clearing fos keeps the finally block from closing this stream a second time if a
                // later entry fails.
                fos = null;
            }
            zipinputstream.close();
        } catch (Exception e) {
            // Any I/O or path failure aborts the whole extraction as a RuntimeException; files
            // already written stay where they are.
            throw new RuntimeException(e);
        } finally {
            closeQuietly(fos);
            closeQuietly(zipinputstream);
        }
    }

    private void copyFile(File source, File target) {
        File[] filelist = source.listFiles();
        // listFiles returns null when source is not a readable directory, and that branch then
        // ends quietly.
        if (filelist == null) return;
        File targetF;
        for (File f : filelist) {
            // replaceFirst removes the first "temp" anywhere in the joined path, not just in the
            // file name: /a/webapp plus tempmain.js becomes /a/webapp/main.js.
            targetF = new File((target.getPath() + "/" + f.getName()).replaceFirst("temp", ""));
            if (f.isDirectory()) {
                targetF.mkdirs();
                copyFile(f, targetF);
            } else {
                try {
                    copyStream(new FileInputStream(f), targetF);
                } catch (FileNotFoundException e) {
                    // A source file that cannot be opened is reported and skipped; the rest of the
                    // tree is still copied.
                    e.printStackTrace();
                }
            }
        }
    }

    private void copyStream(InputStream is, File dir) {
        FileOutputStream fos = null;
        try {
            // A directory at the target name is deleted first so that FileOutputStream can create
            // the file.
            if (dir.isDirectory()) dir.delete();
            fos = new FileOutputStream(dir);
            byte[] buffer = new byte[512];
            int len;
            while ((len = is.read(buffer)) != -1)
                fos.write(buffer, 0, len);
            fos.close();
            is.close();
        } catch (IOException e) {
            // Errors are only printed, so a partial file can remain and copyFile carries on.
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
        }
    }

    /**
     * Changed only through setOperationing; nothing else in this class sets or reads it.
     */
    public boolean isOperationing() {
        return isOperationing;
    }

    public void setOperationing(boolean isOperationing) {
        this.isOperationing = isOperationing;
    }

    /**
     * Completion callback for initH5File; onPostExecute calls one of the two methods once per
     * task.
     */
    public interface IFileComplete {
        void onSuccess();

        void onFail();
    }

}

/*
 * Downloads an APK from the first URL argument into a "hairy" folder on external storage. It
 * writes to a .temp file named after the app channel and renames it to .apk at the end. Every
 * outcome reaches DownloadCallback.onCompleted from the background thread, while progress goes
 * through publishProgress to onChangeProgress on the UI thread. A partial temp file is continued
 * with an HTTP Range request when the server answers 206, and is overwritten otherwise.
 * onPreExecute lets the callback show its UI before any network work starts.
 */
package com.galdarix.hairy.update;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.framework.util.HRDeviceHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @description 文件下载异步线程
 */
public class DownloadAsyncTask extends AsyncTask<String, Integer, String> {
	private DownloadCallback downCallBack;
	private HttpURLConnection urlConn;

	public DownloadAsyncTask(DownloadCallback callback) {
		this.downCallBack = callback;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// 显示进度条
		this.downCallBack.onDownloadPreare();
	}

	@Override
	protected String doInBackground(String... url) {
		RandomAccessFile fos = null;
		InputStream is = null;
		String dir = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()) ? Environment.getExternalStorageDirectory() + File.separator + "hairy"
				: null;
		// Fails without touching the network when external storage is not mounted or no URL array
		// was passed.
		if (dir == null||url==null) {
			this.downCallBack.onCompleted(false, null);
			return null;
		}
		File fb = new File(dir);
		if (!fb.exists()) {
			fb.mkdir();
		}
		URL fileUrl = null;
		String apkName = HRDeviceHelper.getAppChannelName();
		try {
			fileUrl = new URL(url[0]);
			File tmpFile = new File(dir, apkName+".temp");
			File file = new File(dir, apkName + ".apk");

			urlConn = (HttpURLConnection) fileUrl.openConnection();
			boolean resumeDown = false;
			// Resuming is only tried from Gingerbread on, and the Range header is sent only if the
			// temp file already holds bytes; for example, 1000 bytes on disk sends "bytes=1000-".
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				resumeDown = true;
				if (tmpFile.length() > 0) {
					urlConn.setRequestProperty("Range", "bytes=" + tmpFile.length() + "-");
				}
			}
			int code = urlConn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
				int length = urlConn.getContentLength();

				// A 200 reply whose length the temp file already reaches counts as an earlier
				// finished download, so the file is renamed and the body is never read.
				if (code == HttpURLConnection.HTTP_OK && length > 0 && tmpFile.length() >= length) {
					boolean result = tmpFile.renameTo(file);
					this.downCallBack.onCompleted(result, file.getAbsolutePath());
					return null;
				}
				long pos = 0;
				is = urlConn.getInputStream();
				fos = new RandomAccessFile(tmpFile, "rw");
				// 服务器支持断点续传时接着临时文件写，否则从头下载
				if (resumeDown && code == HttpURLConnection.HTTP_PARTIAL) {
					pos = tmpFile.length();
					fos.seek(pos);
				} else {
					fos.setLength(0);
				}
				byte[] b = new byte[4096];
				int n = 0;
				long readL = pos;
				// countL is the full file size, the bytes already on disk plus the remaining
				// Content-Length; for example, 1000 + 9000 = 10000.
				long countL = pos + length;
				int perc = 0;
				int oldPerc = 0;
				while ((n = is.read(b)) != -1&&!isCancelled()) {
					readL = readL + n;
					fos.write(b, 0, n);
					// Progress is a percentage of the whole file and is published only when the
					// integer changes; for example, 5000 of 10000 bytes gives 50.
					perc = (int) (readL * 100 / countL);
					if (oldPerc != perc) {
						oldPerc = perc;
						publishProgress(perc);
					}
				}
				// A cancel skips the rename and leaves the .temp file in place for a later resume,
				// and the finally block reports the failure.
				if (isCancelled()) {
					return null;
				}
				boolean result = tmpFile.renameTo(file);
				this.downCallBack.onCompleted(result, file.getAbsolutePath());
				return null;
			}
			if (!this.isCancelled()) {
				this.downCallBack.onCompleted(false, null);
			}
		} catch (Exception e) {
			if (!this.isCancelled()) {
				this.downCallBack.onCompleted(false, null);
			}
		} finally {
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
				}
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
			// Cancellation is reported here, after the streams close, which covers a cancel at any
			// step; the catch block stays silent for cancels so that this is the report.
			if (this.isCancelled()) {
				this.downCallBack.onCompleted(false, null);
			}
			if (urlConn != null)
				urlConn.disconnect();
		}
		return null;
	}

	protected void onProgressUpdate(Integer... progress) {
		this.downCallBack.onChangeProgress(progress[0]);
	}

	protected void onCancelled() {
		try {
			if (urlConn != null)
				urlConn.disconnect();
		} catch (Exception e) {
		}
	}

	protected void onPostExecute(String result) {

	}
}

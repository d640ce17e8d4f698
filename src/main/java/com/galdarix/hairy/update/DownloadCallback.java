package com.galdarix.hairy.update;

/**
 * @description 文件下载回调抽象类
 */
public interface DownloadCallback {

	/**进度条改变*/
	void onChangeProgress(int downProgress);
	/**取消下载*/
	boolean onCancel();
	/**下载完成*/
	void onCompleted(boolean sueess, String apkPath);
	/**开始下载*/
	void onDownloadPreare();
}

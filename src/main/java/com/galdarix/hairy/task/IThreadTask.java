package com.galdarix.hairy.task;

/**
 * Implementers receive a single string through playCallBack.
 */
public interface IThreadTask {
	
	/**
	 * 方法回调
	 * @param s
	 */
	public void playCallBack(String s);
}

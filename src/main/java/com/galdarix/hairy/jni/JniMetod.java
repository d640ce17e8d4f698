/*
 * Declares a native method that encodes a password string, with a boolean for email input.
 */
package com.galdarix.hairy.jni;

public class JniMetod {
	public native String encryJNIEncode(String pPasswd, boolean isemail);
}

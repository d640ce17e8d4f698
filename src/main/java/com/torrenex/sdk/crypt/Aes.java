/*
 * Declares an AES cipher object built from a password and a cipher transformation string, with
 * SecretKey and IvParameterSpec fields. String encryption, string decryption and the byte-level
 * doFinal that takes a cipher mode are native methods with no Java body.
 */
package com.torrenex.sdk.crypt;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * 高级加密标准（英语：Advanced Encryption Standard，缩写：AES），对称加密算法。
 * 
 */
public class Aes {
	private SecretKey key;

	private IvParameterSpec iv;

	static {
		fixHelper.fixfunc(new int[]{4335, 4336, 4337, 4338});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public Aes(String password, String transformation) {
	}

	private native byte[] doFinal(int mode, byte[] data) throws Exception;

	/** 加密字符串 **/
	public native String encrypt(String content);

	/** 解密字符串 **/
	public native String decrypt(String content);

}

/*
 * Computes MD5 digests of a string or of a file's bytes and returns the text that Code.hex_encode
 * makes from the digest. Both entry points catch any exception and return an empty string, so
 * callers must treat "" as failure.
 */
package com.torrenex.sdk.crypt;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * 用于生成消息摘要的md5算法，结果为16进制字符串。
 * 
 */
public class Md5 {

	static {
		fixHelper.fixfunc(new int[]{3148, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/** 根据字符串生成Md5值，失败时返回空串 **/
	public static String encrypt(String content) {
		String s = "";
		byte[] digest;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			// Encoding as UTF-8 keeps the digest independent of the platform default charset. A
			// null content throws here, and the catch turns that into the empty result.
			md.update(content.getBytes("UTF-8"));
			digest = md.digest();
		} catch (Exception e) {
			return s;
		}
		s = Code.hex_encode(digest);
		return s;
	}

	/**
	 * 读取文件生成Md5，失败时返回空串.
	 */
	public static String encryptFile(File file) {
		String s = "";
		byte[] digest;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			FileInputStream stream = new FileInputStream(file);
			// Reads in 1024-byte chunks, so a 2500-byte file feeds 1024, 1024 and 452 bytes before
			// read returns -1 and the digest is taken.
			byte[] buffer = new byte[1024];
			while (true) {
				int read = stream.read(buffer);
				if (read < 1) {
					stream.close();
					digest = md.digest();
					break;
				}
				md.update(buffer, 0, read);
			}
		} catch (Exception e) {
			return s;
		}
		s = Code.hex_encode(digest);
		return s;
	}

	public Md5() {
	}
}

/*
 * Declares an RSA cipher object that can be built either from base64 key strings or from PEM input
 * streams. It keeps both the key strings and parsed PublicKey and PrivateKey objects. Encryption,
 * decryption, PEM reading, key retrieval and the key-parameterised doFinal are all native methods
 * with no Java body.
 */
package com.torrenex.sdk.crypt;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.InputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * 采用非对称加密算法,对报文进行加密传输. 需要传入两个字符串，分别是采用base64编码后的公钥和私钥字符串
 * 
 */
public class Rsa {
	private PrivateKey privateKey;
	private PublicKey publicKey;
	private String strPriKey;
	private String strPubKey;

	static {
		fixHelper.fixfunc(new int[]{2075, 2076, 2077, 2078, 2079, 2080, 2081, 2082});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * 填入base64编码的公钥、私钥字符串.
	 * 
	 * @param pubKey
	 * @param priKey
	 */
	public Rsa(String pubKey, String priKey) {
	}

	/**
	 * 填入pem文件流.
	 * 
	 * @param pubKeyStream
	 * @param priKeyStream
	 */
	public Rsa(InputStream pubKeyStream, InputStream priKeyStream) {
	}

	/**
	 * 加密字符串
	 * 
	 * @param content 待加密的字符串
	 * @return 加密结果
	 */
	public native String encrypt(String content);

	/**
	 * 解密字符串
	 * 
	 * @param content 待解密的字符串
	 * @return 解密结果
	 */
	public native String decrypt(String content);

	/**
	 * Takes the Key interface rather than a specific key type, so one routine can be called with
	 * either the public or the private key the object holds.
	 */
	private native byte[] doFinal(int mode, Key key, byte[] data) throws Exception;

	private native String readPem(InputStream stream) throws Exception;

	private native PublicKey getPublicKey();

	private native PrivateKey getPrivateKey();

}

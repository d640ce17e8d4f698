/*
 * Collects string fields and file parts under names for a multipart request and exposes them as an
 * HttpEntity through getEntity. The put overloads, putAll, init and getEntity are native, while
 * FileWrapper bundles an input stream with a file name and an optional content type.
 */
package com.android.volley.extra.multipart;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;

public class MultipartRequestParams {

	protected ConcurrentHashMap<String, String> urlParams;
	/**
	 * ConcurrentHashMap rejects null keys and values, so every name and FileWrapper stored here
	 * must be non-null.
	 */
	protected ConcurrentHashMap<String, FileWrapper> fileParams;
	static {
		fixHelper.fixfunc(new int[]{1955,1956,1957,1958,1959,1960,1961,1962,1963,1964});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	public MultipartRequestParams() {
		init();
	}

	/**
	 * Calls init first so that put acts on initialized state; reversing the order would run put
	 * before setup.
	 */
	public MultipartRequestParams(String key, String value) {
		init();
		put(key, value);
	}

	private native void init();

	public native void put(String key, String value);
	public native void put(String key, InputStream inputStream,
			String fileName, String contenType);
	public native void put(String key, FileWrapper fileWrapper);
	public native void put(String key, InputStream inputStream, String fileName);
	public native void put(String key, File file);
	public static class FileWrapper {
		public InputStream inputStream;
		public String fileName;
		public String contentType;

		static {
			fixHelper.fixfunc(new int[]{2134, 2135, 2136});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		public FileWrapper(InputStream inputStream, String fileName) {
			// Delegates with a null content type, so wrappers built this way carry only the stream
			// and the name.
			this(inputStream, fileName, null);
		}
		public FileWrapper(InputStream inputStream, String fileName,
						   String contentTyoe) {
		this.inputStream = inputStream;
		this.fileName = fileName;
		this.contentType = contentTyoe;
		}
		public native String getFileName();
	}
	public native void putAll(Map<String, String> params);

	public native HttpEntity getEntity();

}

/*
 * Holds one key and value pair as package-private strings with plain getters and setters; both are
 * null until set.
 */
package com.galdarix.hairy.model;

/**
 * 七鱼
 * 
 *      哪个分组，自定义参数的key ，自定义参数值
 */
public class Qiyu {
	String key;
	String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

/*
 * The common status code and message that the response models here extend.
 */
package com.galdarix.hairy.model;

public class BaseResponseModel {
	
	public long status;
	public String message = "";
	
}

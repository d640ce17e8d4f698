/*
 * Status and message for the response models; not Serializable, so serializing a subclass skips
 * both fields.
 */
package com.galdarix.hairy.model.api.model;

/**
 * base
 *
 */
public class BaseResponseModel {
    public long status;
    public String message = "";
}

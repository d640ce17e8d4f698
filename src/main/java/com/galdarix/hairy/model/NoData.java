package com.galdarix.hairy.model;

/**
 * A reply that carries only status and message.
 */
public class NoData extends BaseResponseModel {
}

package com.galdarix.hairy.model;

import java.io.Serializable;

public class CheckUpdateResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * body is null until assigned, so reading its fields first throws NullPointerException.
	 */
	public CheckUpdateBodyModel body;
	/**
	 * The update on offer, as the version check reads it; null when the app is up to date.
	 */
	public CheckUpdateBodyModel data;
}

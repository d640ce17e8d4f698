/*
 * Empty serializable base for the request models, with a fixed serialVersionUID.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * base
 * 
 */
public class BaseResquestModel implements Serializable {
	private static final long serialVersionUID = 1L;
}

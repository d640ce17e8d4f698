/*
 * Holds the bank agreement URL and the kjt agreement URL as strings.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AgreementBodyModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String bankAgreementUrl;
	public String kjtAgreementUrl;
}

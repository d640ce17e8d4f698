/*
 * Lists selectable investments as AccItemInfoModel entries, starting empty, while maxAmount starts
 * null until assigned.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InvestForAccBodyModel implements Serializable{

	private static final long serialVersionUID = 1L;

	public ArrayList<AccItemInfoModel> selectableInvest =new ArrayList<AccItemInfoModel>();
	public String maxAmount;
	
}

/*
 * Accelerator status: current activity id as an int, with today's speed and the status kept as
 * strings.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AcceleratorStatusBodyModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public int  currentActivityId;
	public String todaySpeed;
	public String status;
}

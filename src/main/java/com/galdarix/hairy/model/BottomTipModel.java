package com.galdarix.hairy.model;

import java.io.Serializable;

/**
 * The tip line under the home page: HTML text, shown only when de is true. A link in the text
 * follows turnTo (through BridgePage) when turnTo is set.
 */
public class BottomTipModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/** Whether the tip is displayed. */
	public boolean de;
	public String tipMessage;
	public String turnTo;

	public boolean isDe() {
		return de;
	}
}

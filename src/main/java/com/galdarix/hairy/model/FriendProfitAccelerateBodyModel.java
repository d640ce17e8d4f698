/*
 * Holds the list of friend profit acceleration items; the list field starts null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendProfitAccelerateBodyModel implements Serializable{
	private static final long serialVersionUID = 7629577936213905980L;
	public ArrayList<FriendProfitAccelerateItem> list;
}

/*
 * Body listing one friend's acceleration orders together with that friend's id, user name, a
 * status and two step strings. The constructor creates the orders list empty, so it starts
 * non-null and callers can loop over it before data arrives.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromoterAccOrderBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String steps;
	
	public String moreSteps;
	/**
	 * 好友id  
	 */
	public String promoterHryId;
	/**
	 * 好友账号  
	 */
	public String promoterUserName;
	public List<FriendProfitAccelerateItem> orders;
	/**
	 * 状态  
	 */
	public String status;
	public PromoterAccOrderBodyModel() {
		super();
		orders = new ArrayList<FriendProfitAccelerateItem>();
	}
	
}

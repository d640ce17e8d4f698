package com.galdarix.hairy.model;

import java.io.Serializable;

/**
 * Reply of homeActivityUpdate, read whole: homeActivity and homeRank are "1" to show the home
 * page's activity strip and its rank entry, "0" to hide them (numbers arrive as their text).
 */
public class HomeActivityEntity extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String homeActivity;
	public String homeRank;
}

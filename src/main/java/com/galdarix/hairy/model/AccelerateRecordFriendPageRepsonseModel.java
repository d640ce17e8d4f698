package com.galdarix.hairy.model;

import java.util.ArrayList;

public class AccelerateRecordFriendPageRepsonseModel extends BaseResponseModel{

	/**
	 * A plain list with no default; null until set.
	 */
	public ArrayList<AccelerateRecordFriendItem> body;
}

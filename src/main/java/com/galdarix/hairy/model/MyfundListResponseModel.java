/*
 * Response wrapper whose body is a list of MyfundListResponseBody rows; the list is null until it
 * is set.
 */
package com.galdarix.hairy.model;

import java.util.ArrayList;

public class MyfundListResponseModel extends BaseResponseModel{
	
	public ArrayList<MyfundListResponseBody> body;

}

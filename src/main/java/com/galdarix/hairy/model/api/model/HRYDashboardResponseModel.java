/*
 * Supplies the dashboard body on top of BaseResponseModel and instantiates it when the response is
 * built.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class HRYDashboardResponseModel extends BaseResponseModel  implements Serializable {
	private static final long serialVersionUID = 1L;

	public HRYDashboardBodyModel body = new HRYDashboardBodyModel();
}

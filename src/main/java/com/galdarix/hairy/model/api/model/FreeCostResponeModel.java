/*
 * Wraps the free count body together with the base status and message; body starts empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class FreeCostResponeModel extends BaseResponseModel implements Serializable {

    private static final long serialVersionUID = 7629577936213905980L;

    public FreeCostBodyModel body = new FreeCostBodyModel();
}

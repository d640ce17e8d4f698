package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the product query of the accelerator: the products that can be accelerated.
 */
public class ProductsResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<GetBidListBodyModel> body = new ArrayList<GetBidListBodyModel>();
}

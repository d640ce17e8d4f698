/*
 * Reply envelope listing fund-flow entries; each list item is a BillBean, so each item also
 * carries the base reply fields.
 */
package com.galdarix.hairy.model.bill;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 资金流水
 */
public class BillModel extends BaseResponseModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    public List<BillBean> body;
}

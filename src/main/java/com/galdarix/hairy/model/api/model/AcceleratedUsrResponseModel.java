/*
 * Carries the list of accelerated users as body, which starts as an empty list rather than null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 加速小助手--被加速用户列表
 *
 */
public class AcceleratedUsrResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<AcceleratedItem> body = new ArrayList<AcceleratedItem>();
}

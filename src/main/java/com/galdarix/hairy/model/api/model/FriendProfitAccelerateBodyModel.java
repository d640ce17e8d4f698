/*
 * Wraps the list of orders that can be accelerated; the list starts empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取存在单据可加速的产品列表实体
 *
 */
public class FriendProfitAccelerateBodyModel implements Serializable {
    private static final long serialVersionUID = 7629577936213905980L;
    public ArrayList<FriendProfitAccelerateItem> list = new ArrayList<>();
}

/*
 * One dated daily benefit entry; both fields are strings that start empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * 理财宝最新收益和七日年华历史详情
 *
 */
public class BenefitList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 每日收益时间
     */
    public String date = "";
    /**
     * 每日收益
     */
    public String benefit = "";

}

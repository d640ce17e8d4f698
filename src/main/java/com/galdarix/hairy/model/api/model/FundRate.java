/*
 * The latest fund return and the seven-day annualized rate with its date, all strings that start
 * empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * 基金最新收益和七日年化
 *
 */
public class FundRate implements Serializable {

    private static final long serialVersionUID = 1L;

    // 七日年化
    public String ratePerWeek = "";
    // 最新收益
    public String benefitPerMillon = "";
    // 最新收益日期
    public String benefitDate = "";

}

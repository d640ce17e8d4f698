/*
 * One order record whose fields are all strings defaulting to empty. They cover created and
 * updated times, order number and date, sale org, payment code and name, amount, user id, and the
 * payment and sync statuses.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class RRSOrderModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String createdTime = "";
    public String updatedTime = "";
    public String orderNo = "";
    public String orderCreateDate = "";
    public String saleOrgCode = "";
    public String payCode = "";
    public String payName = "";
    public String amout = "";
    public String rrsUid = "";
    public String payStatus = "";// 支付状态
    public String rrsSyncStatus = "";// 同步状态
}

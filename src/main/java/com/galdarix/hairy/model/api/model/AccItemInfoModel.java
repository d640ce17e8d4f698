/*
 * Holds one entry of the acceleration plan detail list as plain public fields, serializable with a
 * fixed serialVersionUID.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * 加速计划--详情条目
 * 
 */
public class AccItemInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    // 交易流水号
    public String bidRecordId = "";
    // 增值类型（地产宝、车贷宝等）
    public String bidName = "";
    // 增值状态（调额中、增值中、已到期等）
    public String bidStatus = "";
    // 增值单号
    public String orderId = "";
    // 加速到期时间
    public String repaymentDate = "";
    // 加速状态（继续加速、已完成等）
    public String statusName = "";

    // 已加速
    public int earned;
    // 标id
    public int bidId;
    // 标可用金额
    public String availableAmount;
    // 标金额
    public String bidAmount;
    // 利息
    public double interest;
    // 资本
    public String capital;
    // 收益
    public double earn;

    /**
     * Starts at 0. The six text fields above start as empty strings, while availableAmount,
     * bidAmount and capital start as null.
     */
    public int flag = 0;
}

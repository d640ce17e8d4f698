package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * All fields start null or zero; amounts such as balance, budget and maxAmount are strings, while
 * rates are doubles.
 */
public class AccelerateActionInforBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;

    // (总生息)余额
    public String balance;
    // 调额行为ID
    public int actionType;
    // 白名单控制
    public String whitelistControl;
    // 规则ID
    public int ruleId;
    // 申请截止时间，多久没申请自动终止发放等
    public String comments;
    // 开始时间
    public String startTime;
    // 结束时间
    public String endTime;
    // 加速产品期限
    public String accelerationDay;
    // 调额流程状态
    public String workflowStatus;
    // 预算时段编号
    public int budgetId;
    // 调额时限
    public long actionTimeframe;
    // 预算
    public String budget;
    // 最多加速金额
    public String maxAmount;
    // 最高加速收益率
    public double maxAcceleration;
    // 账户ID
    public int accId;
    // 加速收益率
    public double acceleration;
    // 加速名称
    public String accelerationName;
    // 加速活动ID
    public int activityId;
}

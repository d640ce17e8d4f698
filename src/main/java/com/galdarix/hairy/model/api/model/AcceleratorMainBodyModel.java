/*
 * Data for the main accelerator screen: today's rate and the total rate, a flag for going over the
 * limit, the accelerated orders and two friend lists.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The three lists start empty, so a missing list reads as size zero, while
 * totalAccelerationBenefit starts null.
 */
public class AcceleratorMainBodyModel implements Serializable {

    private static final long serialVersionUID = 1L;
    // 是否超过收益上限
    public boolean beyoundLimit;
    // 今日已加速收益率
    public double todayAccelerationRate;
    // 总加速收益率
    public double totalAccelerationRate;
    // 已加速增值计划
    public List<AccelerateInvestedItem> orders = new ArrayList<>();
    // 今日待加速好友列表
    public List<TodayAccelerateFriendItem> unAcceleratedList = new ArrayList<>();
    // 今日已加速累计收益
    public String totalAccelerationBenefit;
    // 今日已加速好友列表
    public List<TodayAccelerateFriendItem> acceleratedList = new ArrayList<>();
}

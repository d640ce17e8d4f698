package com.galdarix.hairy.model.recommend;

import java.util.ArrayList;

/**
 * @ClassName MyRecommendResponseBody
 * @Description 我的推荐详情body
 */
public class MyRecommendResponseBody {
  public int index;// 当前分页页码
  public String endTime; // 查询结束时间，yyyyMMdd
  public String profit;// 累计收益加成
  /**
   * Starts as an empty list, so it is non-null until it is reassigned.
   */
  public ArrayList<MyRecommendResponse> profitRecords = new ArrayList<MyRecommendResponse>();
  public String profitDate;// 本页最后一条奖赏日期，加载更多时作为 endTime
  public String recommendProfitAccount;// 推荐奖赏总额
  public ArrayList<MyRecommendResponse> recommendProfitList;// 推荐奖赏记录
  
}

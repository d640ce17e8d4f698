package com.galdarix.hairy.model.recommend;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * @ClassName MyRecommendResponse
 * @Description 我的推荐详情Model
 */
public class MyRecommendResponse implements Serializable {

  public String friendId;// 推荐人id
  public String profit;// 奖赏金额
  public String profitName;//客户名称
  /**
   * profitType and profitStatus hold their codes as strings, so compare them with "0" or "1" as
   * text, not as numbers.
   */
  public String profitType;// 奖赏类型 0：推荐奖赏
  public String profitDate;// 奖赏日期
  public String profitStatus;// 奖赏状态 1：成功 0：待确认

  
  
static {
fixHelper.fixfunc(new int[]{4506, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public MyRecommendResponse() {
}
  
}

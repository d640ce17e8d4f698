/*
 * Serializable description of one recommendation activity; all eight fields are strings, including
 * the minimum amount and yields, so callers must parse them before doing any arithmetic.
 */
package com.galdarix.hairy.model.recommend;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * @ClassName RecommendBodyModel
 * @Description 好友推荐
 */
public class RecommendBodyModel implements Serializable {
  public String activityName;// 活动名称
  public String activityType;// 活动类型
  public String miniAmount;// 最小投资额度
  public String activityAwards;// 活动奖赏描述
  public String recommendProdName;// 推荐产品名称
  public String recommendYield;// 推荐产品收益率
  public String newUserYeild;// 新用户收益描述
  public String rateType;// 利率类型
  
  
static {
fixHelper.fixfunc(new int[]{2058, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public RecommendBodyModel() {
}

  /**
   * These four getters return the fields unchanged and cover only four of the eight fields; the
   * other four are reachable only as public fields.
   */
  public String getRecommendProdName() {
    return recommendProdName;
  }

  public String getRecommendYield() {
    return recommendYield;
  }

  public String getNewUserYeild() {
    return newUserYeild;
  }

  public String getRateType() {
    return rateType;
  }
  
}

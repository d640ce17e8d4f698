/*
 * Body of the recommendation reply: an activity rule string and a list of RecommendBodyModel
 * entries, which stays null until assigned because the constructor creates no list.
 */
package com.galdarix.hairy.model.recommend;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.List;

public class RecommendResponseBodyModel implements Serializable{
  public String activityRule;// 活动规则
  public List<RecommendBodyModel> recommendActivities;
  
  
static {
fixHelper.fixfunc(new int[]{2916, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public RecommendResponseBodyModel() {
}

}

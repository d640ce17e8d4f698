/*
 * Serializable record for one sleeping-friend entry: id, wake-up state, name, share title, image,
 * text and page address, and the award with its type, all held as strings.
 */
package com.galdarix.hairy.model.usertask;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * @ClassName SleepFriend
 * @Description  沉睡的朋友
 */
public class SleepFriend implements Serializable{

  public String hryId;
  /**
   * A String rather than a boolean, so the wake-up state must be tested by comparing text.
   */
  public String isWakeuped;
  public String shareTitle;
  public String shareImage;
  public String shareContents;
  public String name;
  public String h5Url;// 沉睡朋友的分享地址
  public String awards;
  public String awardsType; // 收益类型，0:活期宝补贴收益 1:净值理财收益 2:基金理财收益
  
  
static {
fixHelper.fixfunc(new int[]{2779, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public SleepFriend() {
}
}

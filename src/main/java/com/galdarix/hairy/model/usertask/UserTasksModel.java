/*
 * One task-center entry with title, target address, type, award amount and award type, and a
 * completion flag, each kept as a String.
 */
package com.galdarix.hairy.model.usertask;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class UserTasksModel implements Serializable{

  public String title;
  public String targetUrl;
  public String type;// 任务类型  
  public String awards;// 任务奖赏金额
  public String awardsType;// 任务奖赏类型
  /**
   * Being a String, completion must be checked by comparing text, not as a boolean.
   */
  public String isCompleted;// 任务是否完成 
  
  
static {
fixHelper.fixfunc(new int[]{3339, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public UserTasksModel() {
}
  
}

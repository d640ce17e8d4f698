/*
 * Body of the wake-up task reply: award amount and type, a minimum payment, and the list of
 * SleepFriend entries, which is null until assigned because the constructor builds nothing.
 */
package com.galdarix.hairy.model.usertask;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName WakeUpTaskModel
 * @Description 唤醒任务
 */
public class WakeUpTaskModel implements Serializable{
  public String awards;// 唤醒奖赏金额
  public String awardsType; // 收益类型，0:活期宝补贴收益 1:净值理财收益 2:基金理财收益
  public String minPayment;// 最小支付金额
  public List<SleepFriend> sleepFriends;
  
  
static {
fixHelper.fixfunc(new int[]{2103, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public WakeUpTaskModel() {
}

}

package com.galdarix.hairy.model.risktest;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class RiskTestAnswerModel implements Serializable{
  private static final long serialVersionUID = 1L;
  /**
   * Both fields are strings and stay null when they are never set.
   */
  public String value;
  public String answer;
  public int antherId;// 答案id
  public String answerDescription;// 答案内容
  /**
   * Set on the answer the user picked; not sent by the server.
   */
  public boolean checked;
  
  
static {
fixHelper.fixfunc(new int[]{2644, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public RiskTestAnswerModel() {
}
}

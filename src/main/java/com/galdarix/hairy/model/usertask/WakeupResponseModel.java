/*
 * Wraps a WakeUpTaskModel as body beside the BaseResponseModel fields, giving the wake-up reply
 * its own serializable type; body stays null until something assigns it.
 */
package com.galdarix.hairy.model.usertask;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

/**
 * @ClassName WakeupResponseModel
 * @Description 唤醒任务响应Model
 */
public class WakeupResponseModel extends BaseResponseModel implements Serializable {
  private static final long serialVersionUID = 1L;

  public WakeUpTaskModel body;

  
static {
fixHelper.fixfunc(new int[]{3021, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public WakeupResponseModel() {
}
}
